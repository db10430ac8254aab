/*
 * Shows the agreement layout and makes its agreeView text left-aligned and scrollable by touch, so
 * text longer than the view can still be read.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import com.qyssld.vivo.R;

public class Agreement extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.agreement);

        TextView tv = this.findViewById(R.id.agreeView);
        tv.setGravity(Gravity.LEFT);
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
