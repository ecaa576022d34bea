/*
 * Wraps android.util.Log, and nothing is logged while debug is false. Every level resolves its tag
 * the same way: null uses the shared tag field, a String is used as it is, and any other object
 * gives its class's simple name, so passing this tags by class. json and xml pretty-print their
 * text and log it at debug level.
 */
package me.phelps.toolbox.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class L {
    /** debug模式 */
    public static boolean debug = true;
    /** 默认tag **/
    private static final String DEFAULT_TAG = "LLLLLLLLLL";
    /**
     * Shared fallback tag that can be reassigned at run time; the change applies to every later
     * call that gives no tag.
     */
    public static String tag = DEFAULT_TAG;

    public static void i( String msg) {
        i(tag, msg);
    }

    public static void d(String msg) {
        // Passing null makes the tag resolve to the shared tag field.
        d(null, msg);
    }

    public static void e(Exception ex) {
        // Logs an empty message with the shared tag; the stack trace of ex carries the detail.
        e(null, "", ex);
    }

    public static void e(Object tag, Exception ex) {
        e(tag, "", ex);
    }

    public static void e(Object tag, String msg, Exception ex) {
        if (debug) {
            if (tag == null) Log.e(L.tag, msg, ex);
            else if (tag instanceof String) Log.e((String) tag, msg, ex);
            else Log.e(tag.getClass().getSimpleName(), msg, ex);
        }
    }

    public static void w( String msg) {
        w(tag, msg);
    }

    public static void w( Object tag, String msg) {
        if (debug) {
            if (tag == null) Log.w(L.tag, msg);
            else if (tag instanceof String) Log.w((String) tag, msg);
            else Log.w(tag.getClass().getSimpleName(), msg);

        }
    }

    public static void i(Object tag, String msg) {
        if (debug) {
            if (tag == null) Log.i(L.tag, msg);
            else if (tag instanceof String) Log.i((String) tag, msg);
            else Log.i(tag.getClass().getSimpleName(), msg);

        }
    }

    public static void d( Object tag, String msg) {
        if (debug) {
            if (tag == null) Log.d(L.tag, msg);
            else if (tag instanceof String) Log.d((String) tag, msg);
            else Log.d(tag.getClass().getSimpleName(), msg);
        }
    }

    public static void v( String  msg) {
        v(tag, msg);
    }

    public static void v( Object tag, String msg) {
        if (debug) {
            if (tag == null) Log.v(L.tag, msg);
            else if (tag instanceof String) Log.v((String) tag, msg);
            else Log.v(tag.getClass().getSimpleName(), msg);

        }
    }

    public static void a( String msg) {
        a(tag, msg);
    }

    public static void a( Object tag, String msg) {
        if (debug) {
            // Works the same as d: the a methods log at debug level.
            if (tag == null) Log.d(L.tag, msg);
            else if (tag instanceof String) Log.d((String) tag, msg);
            else Log.d(tag.getClass().getSimpleName(), msg);

        }
    }




    /**
     * Spaces per nesting level in pretty-printed JSON.
     */
    private static final int JSON_INDENT = 4;
    public static void json(String json) {
        if (TextUtils.isEmpty(json)) {
            d("json is empty");
            return;
        }
        try {
            // Only the first character decides: "{" parses as an object and "[" as an array. Any
            // other start, leading whitespace included, logs nothing.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                d(message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                d(message);
            }
        } catch (JSONException e) {
            // On a parse error the raw text becomes the message, so the bad input still shows in
            // the log.
            e(tag, json, e);
        }
    }

    public static void xml(String xml) {
        if (TextUtils.isEmpty(xml)) {
            d("xml is empty");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets two spaces per level through the processor's indent-amount property, on top of
            // switching indenting on.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Adds a line break after the first '>', which ends the XML declaration when the
            // transformer writes one, so the root element starts on its own line.
            d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e(tag, xml, e);
        }
    }
}
