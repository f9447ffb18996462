// Stand-in for Capacitor's bridge.
package com.getcapacitor;

public class PluginCall {
    public boolean resolved;
    public String rejectMessage;

    public void resolve() {
        resolved = true;
    }

    /**
     * Keeps only the message and ignores the exception. Capacitor sends the rejection back to
     * JavaScript.
     */
    public void reject(String message, Exception exception) {
        rejectMessage = message;
    }
}
