// Stand-in for the LayaAir engine's callback to the script: logs the callback that the script gets.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", "CallBackToJS " + cls.getSimpleName() + "." + method + "(" + value + ")");
    }
}
