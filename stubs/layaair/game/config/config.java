// Stand-in for the LayaAir engine's config reader: really reads the game's ini (key=value lines,
// '#' comments). A system property "config.KEY" overrides KEY, so a run can switch a setting.
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static config mInstance;
    private final Properties mProps = new Properties();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        if (mInstance == null) {
            mInstance = new config();
        }
        return mInstance;
    }

    public void init(InputStream is) {
        mProps.clear();
        try {
            mProps.load(is);
            is.close();
        } catch (IOException | NullPointerException e) {
            Log.e("config", "config.ini can't be read: " + e);
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("config.")) {
                mProps.setProperty(key.substring(7), System.getProperty(key));
            }
        }
        m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
        Log.i("config", "config " + mProps);
    }

    public String getProperty(String key, String def) {
        return mProps.getProperty(key, def);
    }
}
