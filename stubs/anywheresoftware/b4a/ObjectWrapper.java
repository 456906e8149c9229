// Stand-in of the toolkit's runtime (not the toolkit's own code): a runtime object around an Android object.
package anywheresoftware.b4a;

public class ObjectWrapper<T> {
	protected T object;

	public ObjectWrapper() {
	}

	public ObjectWrapper(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}
}
