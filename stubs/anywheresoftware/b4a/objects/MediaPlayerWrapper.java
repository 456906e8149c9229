// Stand-in of the toolkit's runtime (not the toolkit's own code): a media player on Android's MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize() {
		player = new MediaPlayer();
	}

	/** Loads and prepares the file; dir is File.getDirAssets(), the only folder this runtime names. */
	public void Load(String dir, String fileName) throws IOException {
		// dir is ignored: assets are always opened, unlike B4A, which reads from the folder given.
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		player.prepare();
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void Play() {
		player.start();
	}

	public void Pause() {
		player.pause();
	}

	public void Stop() {
		player.stop();
	}

	public void Release() {
		player.release();
	}

	public boolean IsPlaying() {
		return player.isPlaying();
	}
}
