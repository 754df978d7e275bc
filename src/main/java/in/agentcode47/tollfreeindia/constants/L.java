/*
 * Thin wrappers over android.util.Log that put "lookup " before every tag, so all of the app's
 * output shares one filterable prefix.
 */
package in.agentcode47.tollfreeindia.constants;

import android.util.Log;

public class L {

    public static void d(String tag,String message){
        Log.d("lookup "+tag,message);
    }
    /**
     * Writes newLines filler lines under an empty tag before the message. For example, 2 gives two
     * spacer lines, and zero or a negative count gives none.
     */
    public static void d(String tag, String message ,int newLines){
        for (int i = 0; i < newLines; i++)
            Log.d("",".            ");
        Log.d("lookup " + tag, message);
    }
    public static void i(String tag,String message){
        Log.i("lookup "+tag,message);
    }
    public static void w(String tag,String message){
        Log.w("lookup "+tag,message);
    }
    public static void e(String tag,String message){
        Log.e("lookup " + tag, message);
    }

    /**
     * These tag-less forms log under the bare tag "lookup".
     */
    public static void d(String message){
        Log.d("lookup",message);
    }
    public static void i(String message){
        Log.i("lookup",message);
    }
}
