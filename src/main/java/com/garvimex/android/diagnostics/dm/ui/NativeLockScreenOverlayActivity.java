package com.garvimex.android.diagnostics.dm.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.common.util.StringUtils;
import com.garvimex.android.R;

public class NativeLockScreenOverlayActivity extends AppCompatActivity {

    @Override
    public final void onAttachedToWindow() {
        Window window = getWindow();
        window.addFlags(1152);
        window.setFormat(-2);
        super.onAttachedToWindow();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.native_lock);
        // Returning true marks each touch as handled, so it never reaches the container's parent.
        findViewById(R.id.native_lock_container).setOnTouchListener(new View.OnTouchListener() {
            // Swallow every touch on the lock container.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        TextView textView = (TextView) findViewById(R.id.native_lock_message_holder);
        String stringExtra = getIntent().getStringExtra("lock_message");
        // A missing or empty extra clears the text instead of keeping the layout's default.
        if (StringUtils.notEmpty(stringExtra)) {
            textView.setText(stringExtra);
        } else {
            textView.setText("");
        }
    }
}
