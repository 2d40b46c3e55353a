/*
 * Sample game screen made of a single TextView. It starts a login on create with itself as the
 * listener and shows each callback as "code data".
 */
package com.test.youxi.kom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.SFUserCenter;

/**游戏主界面：登录，并显示用户中心回调的结果
 */
public class MainActivity extends Activity implements SFUserCenter.Listener {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        setContentView(status);
        SFUserCenter.instance().login(this, this);
    }

    @Override
    public void onCallBack(int code, String data) {
        status.setText(code + " " + data);
    }
}
