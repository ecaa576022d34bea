/*
 * Checks L's logging through Robolectric's ShadowLog: which level and tag each call writes, that
 * nothing is written while L.debug is false, and how json and xml calls pretty-print or report bad
 * input. Only entries under L.tag, "mine" or "StringBuilder" are read, and they are read by
 * position, so the order of calls in each test is what the assertions index.
 */
package me.phelps.toolbox.util;

import android.util.Log;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LTest {

    @After
    public void debugBackOn() {
        // L.debug is static and shared across tests, so it is turned back on after each one,
        // including after silentWhileDebugIsFalse.
        L.debug = true;
    }

    /** What L wrote under the tags that these tests use. */
    private static List<LogItem> logged() {
        List<LogItem> items = new ArrayList<>();
        for (LogItem item : ShadowLog.getLogs()) {
            // Other entries, e.g. from the framework, are filtered out so that indexes count only
            // L's output.
            if (item.tag.equals(L.tag) || item.tag.equals("mine") || item.tag.equals("StringBuilder")) {
                items.add(item);
            }
        }
        return items;
    }

    private static void assertLogged(int index, int type, String tag, String msg) {
        LogItem item = logged().get(index);
        assertEquals(type, item.type);
        assertEquals(tag, item.tag);
        assertEquals(msg, item.msg);
    }

    @Test
    public void eachLevelUnderTheTagThatItsArgumentGives() {
        Exception ex = new Exception("boom");
        L.v("v");
        L.d("d");
        L.i("i");
        L.w("w");
        // L.a writes at DEBUG level, not ASSERT, as index 4 shows.
        L.a("a");
        // An exception alone is logged with an empty message and the exception attached.
        L.e(ex);
        L.v("mine", "v2");
        // An object that is not a String gives its class's simple name as the tag, and null falls
        // back to L.tag.
        L.d(new StringBuilder(), "d2");
        L.i(null, "i2");
        L.w(new StringBuilder(), "w2");
        L.a("mine", "a2");
        L.e("mine", ex);
        L.e(new StringBuilder(), "e2", ex);

        assertLogged(0, Log.VERBOSE, L.tag, "v");
        assertLogged(1, Log.DEBUG, L.tag, "d");
        assertLogged(2, Log.INFO, L.tag, "i");
        assertLogged(3, Log.WARN, L.tag, "w");
        assertLogged(4, Log.DEBUG, L.tag, "a");
        assertLogged(5, Log.ERROR, L.tag, "");
        assertLogged(6, Log.VERBOSE, "mine", "v2");
        assertLogged(7, Log.DEBUG, "StringBuilder", "d2");
        assertLogged(8, Log.INFO, L.tag, "i2");
        assertLogged(9, Log.WARN, "StringBuilder", "w2");
        assertLogged(10, Log.DEBUG, "mine", "a2");
        assertLogged(11, Log.ERROR, "mine", "");
        assertLogged(12, Log.ERROR, "StringBuilder", "e2");
        // Index 5 is the L.e(ex) entry.
        assertEquals(ex, logged().get(5).throwable);
        assertEquals(13, logged().size());
    }

    @Test
    public void silentWhileDebugIsFalse() {
        L.debug = false;
        L.v("v");
        L.d("d");
        L.i("i");
        L.w("w");
        L.a("a");
        L.e(new Exception());
        // json and xml are silenced by the same switch.
        L.json("{\"a\":1}");
        L.xml("<a/>");
        assertTrue(logged().isEmpty());
    }

    @Test
    public void jsonAndXmlArePrettyPrinted() {
        L.json("{\"a\":1}");
        L.json("[1,2]");
        L.xml("<a><b>1</b></a>");
        // JSON is indented by four spaces, XML by two.
        assertLogged(0, Log.DEBUG, L.tag, "{\n    \"a\": 1\n}");
        assertLogged(1, Log.DEBUG, L.tag, "[\n    1,\n    2\n]");
        // Only the tail is compared; whatever the formatter writes before the root element must
        // end with '>'.
        assertTrue(logged().get(2).msg, logged().get(2).msg.endsWith(">\n<a>\n  <b>1</b>\n</a>\n"));
    }

    @Test
    public void badJsonOrXmlIsLoggedAsAnErrorWithTheInput() {
        // A parse failure logs the raw input at ERROR with the parser's exception; empty JSON
        // input logs "json is empty" at DEBUG instead.
        L.json("{oops");
        L.xml("<a><b></a>");
        L.json("");
        assertLogged(0, Log.ERROR, L.tag, "{oops");
        assertTrue(logged().get(0).throwable instanceof JSONException);
        assertLogged(1, Log.ERROR, L.tag, "<a><b></a>");
        assertTrue(logged().get(1).throwable instanceof TransformerException);
        assertLogged(2, Log.DEBUG, L.tag, "json is empty");
    }
}
