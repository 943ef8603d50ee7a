/*
 * Debug logging helpers over android.util.Log, gated by the static isDebug flag. Plain d, e, v and
 * w calls log directly. The i calls go through maxLog, which splits long messages into
 * 4000-character chunks. The json call goes through printJson, which pretty-prints JSON objects or
 * arrays with a four-space indent and frames them with separator lines. maxLog and printJson are
 * public and do not check isDebug themselves.
 */
package com.wellevio.networklib.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {
    /**
     * Set to true both here and in the static block; assigning false at runtime silences every
     * method that checks it.
     */
    public static boolean isDebug = true;
    public final static String TAG = LogUtils.class.getSimpleName();

    private static final String END_POST = "<-- END HTTP";
    private static final String START_POST = "--> END POST";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    static {
        isDebug = true;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void json(String msg) {
        if (isDebug) {
            printJson(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            maxLog(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            maxLog(tag, msg);
        }
    }

    /**
     * Example: a 9000-character message gives chunkCount 2 and three entries covering 0–4000,
     * 4000–8000 and 8000 to the end. An exact multiple such as 8000 also gives chunkCount 2, so
     * its last chunk holds an empty remainder.
     */
    public static void maxLog(String tag, String msg) {
        if (msg.length() > 4000) {
            Log.i(tag, "sb.length = " + msg.length());
            int chunkCount = msg.length() / 4000;
            for (int i = 0; i <= chunkCount; i++) {
                int max = 4000 * (i + 1);
                if (max >= msg.length()) {
                    Log.i(tag, "chunk " + i + " of " + chunkCount + ":"
                            + msg.substring(4000 * i));
                } else {
                    Log.i(tag, "chunk " + i + " of " + chunkCount + ":"
                            + msg.substring(4000 * i, max));
                }
            }
        } else {
            Log.i(tag, msg);
        }
    }


    /**
     * 打印json格式的数据
     */
    public static void printJson(String tag, String msg) {
        // Text starting with either marker string is logged as-is, with no JSON parsing.
        if (msg.startsWith(START_POST) || msg.startsWith(END_POST)) {
            Log.i(tag, msg);
        } else {
            try {
                // Only text starting with { or [ is reformatted; any other text keeps its original
                // form and is checked below.
                if (msg.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(msg);
                    msg = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数
                } else if (msg.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(msg);
                    msg = jsonArray.toString(4);
                }
            } catch (JSONException e) {
                // 格式化失败时按原始内容打印
            } catch (Throwable t) {
                // 其他异常先打印原始内容再抛出
                Log.i(tag, msg);
                throw t;
            }
            // The possibly reformatted text is validated with Gson's parser. Valid JSON is printed
            // one row per line, each with a ║ prefix, between separator lines; anything else is
            // printed as a single entry.
            if (isGoodJson(msg)) {
                printLine(tag, true);
                String[] lines = {};
                // If the line.separator property is missing, lines stays empty and only the two
                // separator lines are printed.
                if (LINE_SEPARATOR != null) {
                    lines = msg.split(LINE_SEPARATOR);
                }
                int length = lines.length;

                for (int i = 0; i < length; ++i) {
                    String line = lines[i];
                    Log.i(tag, "║" + line);
                }

                printLine(tag, false);
            } else {
                Log.i(tag, msg);
            }
        }
    }

    /**
     * Both branches log the same text at error level, so the top and bottom borders look
     * identical.
     */
    private static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.e(tag, "Http---------------------");
        } else {
            Log.e(tag, "Http---------------------");
        }

    }

    /**
     * Null or empty input counts as not JSON; otherwise any JsonParseException from Gson's parser
     * yields false.
     */
    private static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        } else {
            try {
                new JsonParser().parse(json);
                return true;
            } catch (JsonParseException e) {
                return false;
            }
        }
    }
}
