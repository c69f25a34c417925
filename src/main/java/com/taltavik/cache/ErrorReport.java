package com.taltavik.cache;

/**
 * One queued error report; two reports are equal when their titles and exceptions read the same.
 */
public class ErrorReport {
    public String title;
    public Exception exception;

    public ErrorReport(String title, Exception exception) {
        this.title = title;
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // String.valueOf turns a null title or exception into "null", so equals never throws on
        // nulls. Exceptions match by their toString text, which is the class name and the message.
        return other instanceof ErrorReport
                && String.valueOf(title).equals(String.valueOf(((ErrorReport) other).title))
                && String.valueOf(exception).equals(String.valueOf(((ErrorReport) other).exception));
    }

    @Override
    public int hashCode() {
        // Built from the same strings as equals, so equal reports always hash alike.
        return String.valueOf(title).hashCode() * 31 + String.valueOf(exception).hashCode();
    }
}
