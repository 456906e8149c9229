/*
 * Process-start module; its globals sub keeps no state and returns empty.
 */
package dratevex.mosquito.repellent;

/**
 * The service module, started with the process. It holds no process globals of its own.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
