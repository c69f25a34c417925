/*
 * Static helpers for HTTP requests, dialogs, hashing and random values, plus a background error
 * reporter. Requests go through requestFromServer, which lets one request start at a time by
 * waiting on the connecting and sending flags, then issues a GET through fetchFromServer or a
 * POST. Both kinds store their outcome in the shared static response and responseReady fields.
 * With no listener the caller polls responseReady every 200 ms until a callback fires; with a
 * listener, the callback gets the result. reportError queues ErrorReport entries, and a thread
 * started in the static initializer form-encodes them and POSTs them every 10 seconds.
 */
package com.taltavik.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.taltavik.ui.TimedDialog;
import com.taltavik.ui.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlatformService {

    /**
     * Set by each response or failure callback, and polled by blocking callers. It is cleared,
     * with response, at the start of every request, so the two fields belong to whichever request
     * is running.
     */
    private static volatile boolean responseReady;
    private static Sprite2 pending;
    private static volatile String response;
    /**
     * Checked with connecting before a request starts; requestFromServer waits while either is
     * true.
     */
    private static boolean sending;
    /**
     * Set from the moment requestFromServer claims a request until the reply is in, or, with a
     * listener, until the request has been sent.
     */
    private static volatile boolean connecting;
    private static String[] options;
    /**
     * Filled by reportError and drained in batches by the reporter thread.
     */
    public static ObjectList<ErrorReport> errors;

    static {
        errors = new ObjectList<>();
        try {
            // Background thread that sends queued error reports every 10 seconds
            Thread reportError = new Thread() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // The size is read once, so this pass covers only the entries present
                            // now.
                            int queued = PlatformService.errors.size();
                            if (queued > 0) {
                                String url = "name=" + GameApp.instance.getPlatformId()
                                        + "&platform=android"
                                        + "&version=" + GameApp.instance.getPlatformName()
                                        + "&device=" + deviceName() + "&";
                                int count = 0;

                                // Only reports with an exception are sent, and count numbers the
                                // sent ones without gaps: with three queued and the second lacking
                                // an exception, the body gets title0 and title1 and reportCount=2.
                                for (int i = 0; i < queued; i++) {
                                    ErrorReport error = PlatformService.errors.get(i);

                                    if (error != null && error.exception != null) {
                                        url += "title" + count + "=" + formValue(error.title)
                                                + "&exception" + count + "=" + formValue(error.exception)
                                                + "&stacktrace" + count + "=" + formValue(exceptionStackTrace(error))
                                                + "&innerexception" + count + "=" + formValue(error.exception.getLocalizedMessage())
                                                + "&data" + count + "=&";
                                        count++;
                                    }
                                }

                                url += "reportCount" + "=" + count;

                                // Passing null as listener makes this call block until the POST
                                // finishes, so the removal below runs only after sending.
                                requestFromServer("http://errors.example/misc/reporterror.php", url, null);
                                // Removes only the entries of this batch; any entry another thread
                                // added meanwhile waits for the next pass.
                                for (int i = 0; i < queued; i++) errors.remove(errors.get(0));
                            }
                        }
                        catch (Exception ex)
                        {
                            Logger.logException("ReportError Thread", ex);
                            // When building or sending the batch throws before the removal loop,
                            // the batch stays queued for the next pass, and one separate report
                            // about that failure is sent with unnumbered fields.
                            if (ex != null) {
                                String url2 = "name=" + GameApp.instance.getPlatformId()
                                        + "&platform=android"
                                        + "&version=" + GameApp.instance.getPlatformName()
                                        + "&device=" + deviceName()
                                        + "&title=" + "ErrorReporting"
                                        + "&exception=" + formValue(ex)
                                        + "&stacktrace=" + formValue(formatStackTrace(ex.getStackTrace()))
                                        + "&innerexception=" + formValue(ex.getLocalizedMessage())
                                        + "&data=";
                                requestFromServer("http://errors.example/misc/reporterror.php", url2, null);
                            }
                        }
                        // Runs after every pass, failed ones included, so the queue is checked at
                        // most once per 10 seconds plus the send time.
                        PlatformService.sleep(10000);
                    }
                }
            };
            // The thread starts the first time PlatformService is initialized, and its loop never
            // exits.
            reportError.start();
        } catch (Exception e) {
            Logger.logException("ReportErrorStart", e);
        }
    }

    /**
     * Clears the request state and stores the Yes/No labels that showMessage uses; options stays
     * null until this runs. Clearing connecting and sending also lets any caller waiting in
     * requestFromServer proceed.
     */
    public static void reset()
    {
        responseReady = false;
        pending = null;
        response = null;
        sending = false;
        connecting = false;

        options = new String[]{"Yes", "No"};
    }

    public static void exitGame()
    {
        GameApp.instance.exitGame();
    }

    public static void showDialog(int id, String title, String text, String[] options)
    {
        new TimedDialog(id, title, text, options, null).show();
    }

    public static void showMessage(String title, String message)
    {
        // Shows dialog id 526 with the labels stored by reset().
        showDialog(526, title, message, options);
    }

    public static String openUrl(String link)
    {
        new Toast(0, link).show();
        return null;
    }

    /**
     * Sends a GET to url and returns the body of a 200 response, or null. Without a listener it
     * blocks until a callback sets responseReady. With a listener it returns at once, possibly
     * before the reply arrives, and the listener gets the body or null.
     */
    private static String fetchFromServer(String url, final MessageListener listener) {
        try {
            responseReady = false;
            response = null;

            Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
            httpRequest.setUrl(url);

            Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    // Stays -1 in the log tag when reading the status throws.
                    int statusCode = -1;
                    try {
                        statusCode = httpResponse.getStatus().getStatusCode();
                        // A non-200 status is delivered as null, as a transport failure is, so a
                        // blocking caller stops waiting and a listener hears of it.
                        if (statusCode == 200) {
                            response = httpResponse.getResultAsString();
                        }
                        responseReady = true;
                        if (listener != null)
                            listener.onMessage(response);
                    }
                    catch (Exception e) {
                        Logger.logException("PlatformService->GetStringFromServerIN:" + statusCode, e);
                        reportError("PlatformService->GetStringFromServerIN:" + statusCode, e);
                        response = null;
                        responseReady = true;

                        if (listener != null)
                            listener.onMessage(response);

                    }
                }

                @Override
                public void failed(Throwable t) {
                    // response was cleared when this request began, so a failure passes null to
                    // the listener.
                    responseReady = true;
                    if (listener != null)
                        listener.onMessage(response);
                }

            });

            // Polls every 200 ms until one of the callbacks, or the catch below, sets
            // responseReady.
            if (listener == null) {
                while (!responseReady) {
                    sleep(200);
                }
            }
        }
        catch(Exception e)
        {
            Logger.logException("PlatformService->GetStringFromServer", e);
            reportError("PlatformService->GetStringFromServer", e);
            // Marks the request finished so that no caller waits on it after a send error.
            responseReady = true;
        }

        Logger.logAt("Server response: "+response, Logger.INFO);
        return response;
    }

    /*****************************
     * requestFromServer
     *****************************/

    public static String requestFromServer(final String url, final String postData, final MessageListener listener)
    {
        // Returns the response body, or null for a non-200 status, a failure, or a listener call
        // that returns before the reply. A null postData means GET; otherwise the request is a
        // POST with postData as its body.
        String result;

        // The check and the set are one step, so two threads can't both pass before either sets
        // connecting.
        synchronized (PlatformService.class) {
            // Polls every 200 ms while holding the class lock, so other callers queue on the lock
            // meanwhile.
            while (connecting || sending) {
                sleep(200);
            }
            connecting = true;
        }

        Logger.logAt("Connecting server: "+url, Logger.INFO);
        if (postData == null) {
            Logger.logInfo("doing get............");
            result = fetchFromServer(url, listener);
            // Cleared right after fetchFromServer returns: after the reply when blocking, or once
            // the request is sent when a listener is given.
            connecting = false;


            Logger.logAt("Server response: "+result, Logger.INFO);
        }
        else {
            try {
                responseReady = false;
                response = null;

                Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
                httpRequest.setUrl(url);
                httpRequest.setContent(postData);

                Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        int statusCode = -1;
                        try {
                            statusCode = httpResponse.getStatus().getStatusCode();
                            // Unlike the GET path, a non-200 POST is also logged and queued as an
                            // error report before null is delivered.
                            if (statusCode != 200) {
                                Logger.logException("PlatformService->Invalid Status code:" + statusCode, new Exception());
                                reportError("PlatformService->Invalid Status code:" + statusCode,  new Exception());
                                response = null;
                                responseReady = true;

                                if (listener != null)
                                    listener.onMessage(response);
                                return;
                            }

                            response = httpResponse.getResultAsString();
                            responseReady = true;

                            if (listener != null)
                                listener.onMessage(response);
                        } catch (Exception e) {
                            Logger.logException("PlatformService->GetStringFromServerPostIN:" + statusCode, e);
                            reportError("PlatformService->GetStringFromServerPostIN:" + statusCode, e);
                            response = null;
                            responseReady = true;

                            if (listener != null)
                                listener.onMessage(response);

                        }
                    }

                    @Override
                    public void failed(Throwable t) {
                        Logger.logInfo("failed");
                        responseReady = true;
                        if (listener != null)
                            listener.onMessage(response);
                    }

                });

                // Same blocking rule as fetchFromServer: wait only when no listener will receive
                // the result.
                if (listener == null) {
                    while (!responseReady) {
                        sleep(200);
                    }
                }
            } catch (Exception e) {
                Logger.logException("PlatformService->GetStringFromServerPost", e);
                reportError("PlatformService->GetStringFromServerPost", e);
                responseReady = true;
            }

            connecting = false;

            Logger.logAt("Server response: " + response, Logger.INFO);
            // With a listener this may still be null because the callback has not run yet; the
            // listener gets the actual result.
            result = response;
        }
        return result;
    }

    //***************************************
    //Util functions
    //***************************************

    public static String deviceName()
    {
        return GameApp.instance.appInfo.getDeviceName();
    }

    /**
     * An interruption is logged and the call returns early, so loops that call this keep running.
     */
    public static void sleep(int ms)
    {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
            Logger.logException("platformservice->sleepthread", e);
        }
    }

    public static int randomInt(int range)
    {
        return GameApp.instance.random.nextInt(range);
    }

    public static long timeMillis()
    {
        return System.currentTimeMillis();
    }

    public static boolean isOnline()
    {
        return true;
    }

    /**
     * Hashes data with three random numbers appended, so two calls on the same data usually give
     * different results; the hash comes back as decimal text.
     */
    public static String signature(String data) {
        return "" + hashString(data + randomString(100));
    }

    /**
     * Concatenates three random ints from 0 to range-1 as decimal text; for example, 4, 57 and 0
     * give "4570".
     */
    public static String randomString(int range)
    {
        String temp = "";

        for (int i=0; i < 3; i++)
        {
            temp += randomInt(range);
        }

        return temp;
    }

    public static boolean isSupported()
    {
        return true;
    }

    /**
     * A polynomial hash seeded with 17 and multiplied by 31 per char; each one-char substring's
     * hashCode equals its char code. For "ab": 17*31+97 = 624, then 624*31+98 = 19442.
     * SkeletonAnimator uses the result as an animation id.
     */
    public static  int hashString(String string)
    {
        int hash = 17;

        for (int i=0; i < string.length(); i++)
        {
            hash = hash*31 + string.substring(i,i + 1).hashCode();
        }

        // Makes the result non-negative, except when the sum wraps to Integer.MIN_VALUE, whose
        // negation is itself.
        if (hash < 0)
        {
            hash = -hash;
        }

        return hash;
    }

    //*********************************************
    // Report Error
    //*********************************************

    /** A report field, form-encoded so that '&', '=', '%' and line breaks in it reach the server intact. */
    private static String formValue(Object value)
    {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private static String exceptionStackTrace(ErrorReport error)
    {
        return formatStackTrace(error.exception.getStackTrace());
    }

    /**
     * Joins the frames' toString forms, each followed by a newline; an empty trace gives an empty
     * string.
     */
    private static String formatStackTrace(java.lang.StackTraceElement[] stackTrace)
    {
        String stackTraceString = "";
        for(int loopCount = 0; loopCount < stackTrace.length ; loopCount++)
        {
            stackTraceString = stackTraceString + stackTrace[loopCount] + "\n";
        }
        return stackTraceString;
    }

    /**
     * Queues a report unless an equal one is already queued or more than ten are; a report turned
     * away here is dropped, not kept for later.
     */
    public static void reportError(String str, Exception ex)
    {
        ErrorReport error = new ErrorReport(str, ex);
        int i = 0;

        try {
            // Matching uses ErrorReport.equals; if the scan throws, the exception is logged and
            // the report is still added.
            for (i = 0; i < errors.size(); i++) {
                ErrorReport send = errors.get(i);

                if (error.equals(send)) {
                    return;
                }
            }
        } catch (Exception e) {
            Logger.logException("PlatformService->reportError", e);
        }

        // Adding is allowed while size is 10 or less, so this method grows the queue to at most
        // eleven entries.
        if (errors.size() > 10) {
            return;
        }

        errors.add(error);
    }


}
