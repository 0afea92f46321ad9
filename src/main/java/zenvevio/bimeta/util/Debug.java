package zenvevio.bimeta.util;

import java.io.PrintStream;

/**
 * 예외(Exception) 처리<br>
 * try를 사용해서 예외처리를 할 때 기존에 사용되던 <code>e.printStackTrace()</code>를
 * 대체해서 <code>Debug.out(e)</code>로 변경한다. <br>
 * <hr>
 * Use the Debug class to display status messages on the standard error stream.
 * <p>
 */
public class Debug {

   /**
    * Every overload writes to System.err, captured once when the class loads.
    */
   private final static PrintStream out = System.err;

   /**
    * Print a message.
    */
   public static void out(String msg) {
      out.println(msg);
   }

   /**
    * Print a message.
    */
   public static void out(Object msg) {
      // A null msg throws NullPointerException here.
      out.println(msg.toString());
   }

   /**
    * Print a stack trace to debug.
    */
   public static void out(Throwable t) {
      // The extra println leaves a blank line between traces.
      t.printStackTrace(out);
      out.println();
   }

   /**
    * Print a message and stack trace to debug.
    */
   public static void out(String msg, Throwable t) {
      // print, not println, so the stack trace starts on the same line as msg.
      out.print(msg);
      t.printStackTrace(out);
      out.println();
   }

}
