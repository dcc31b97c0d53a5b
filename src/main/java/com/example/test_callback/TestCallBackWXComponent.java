/*
 * Custom view component whose host is a black 20sp TextView. It fires a "callback" event to the
 * script side both when the text is tapped and whenever the src property is assigned.
 */
package com.example.test_callback;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class TestCallBackWXComponent extends WXComponent<TextView> {



    public TestCallBackWXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public TestCallBackWXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected TextView initComponentHostView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(20.f);
        // The text is a fixed literal and nothing here changes it, so the src value never reaches
        // the view.
        textView.setText("1111222233");
        textView.setTextColor(Color.BLACK);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fireEvent("callback");

            }
        });

        return textView;
    }

    @WXComponentProp(name = "src")
    public void initSrc(String src){

        Log.e("src", src);

        // Fires on every assignment of src, so the event is raised without any tap.
        fireEvent("callback");
    }

}
