// Stand-in for the crash-reporting service, which is not rebuilt here: it only logs the report.
package com.cyretra.essenzaapp.util;

public class ErrorReporter {
    /**
     * Sends the exception, with its stack trace, to LogUtility's error log under the tag
     * ErrorReporter, and nowhere else.
     */
    public static void report(Exception ex) {
        LogUtility.e("ErrorReporter", "Reported error", ex);
    }
}
