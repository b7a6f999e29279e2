/*
 * Shows a notice dialog on each call until the user taps the neutral button, which stores a "gone"
 * flag in private preferences so later calls skip it. ShowDialog must run first, because it sets
 * the static act and SP fields that the click listeners read. The negative button opens a group
 * card through a custom URI scheme and shows a toast if no app handles it.
 */
package ZALRINOR.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

public class Dialog {
    public static SharedPreferences SP;
    public static Activity act;
    public static void ShowDialog(Context context, Activity activity){
        // act and SP are overwritten on every call, so the listeners use whichever activity was
        // passed last.
        act=activity;
        SP=context.getSharedPreferences("ZALRINOR",Context.MODE_PRIVATE);
        // A missing key reads as false, so the dialog appears on first launch.
        if(!SP.getBoolean("gone",false)){
            AlertDialog.Builder builder= new AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage("本应用由我（moonlitfern）用心汉化，非机翻，可能有些地方可能翻译不清楚，敬请原谅。破解方法与弹窗由青木大神提供，在此感谢！欢迎你使用星河❤团队软件，更多软件请加入我们哟！同时也请勿相信其他二手非法倒卖渠道")
                    .setNegativeButton("加入我们", new JoinQQGroupListener())
                    .setNeutralButton("不再提示哟！", new DontShowAgainListener());
            builder.create().show();
        }
    }
    public static class OpenLinkListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String url = "https://www.baidu.com";
            Uri uri = Uri.parse(url);
            // ACTION_VIEW with an https URI lets the system choose which app opens the page.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            act.startActivity(intent);
        }
    }
    public static class JoinQQGroupListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            joinQQGroup("123456789"/*这里要QQ群号*/);
        }
        public void joinQQGroup(String key) {
            Intent intent = new Intent();
            // key goes into the uin parameter without encoding, so it must already be URI-safe
            // digits.
            intent.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + key + "&card_type=group&source=qrcode"));
            try {
                act.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(act, "拉起QQ手机版失败emmm", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public static class DontShowAgainListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // commit writes synchronously, so the flag is on disk before the dialog closes.
            SP.edit().putBoolean("gone",true).commit();
        }
    }
}
