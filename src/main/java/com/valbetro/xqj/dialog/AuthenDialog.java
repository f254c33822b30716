/*
 * Shows one user's record from a JSON object, loads its photos and video thumbnail, and lets the
 * user pass or fail it. onCreate fills the views from js and then attaches the click handlers.
 * Tapping succ or fail stores a status code in statusStr, and the confirm button checks that code
 * before it calls CheckAuthen. The pass path collects birth and nation through BirthdayDialog and
 * SingleWheelDialog, and the fail path takes a reason from a preset remark or the text box.
 * CheckAuthen sends a PUT request and reports back through handler, which shows toasts and the
 * loading dialog; on success it notifies the listener and closes the dialog.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dict.DictUtils;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.message.VideoPlayActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.ui.mine.data.NationUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthenDialog extends Dialog {

    private Context context;
    private TextView cancel, confirm, succ, fail;
    /**
     * The first five views show fixed keys of js and the last three show entries of its othersimg
     * array; each image view's click passes its position in imgs, so this order must match the
     * order in which initView fills imgs.
     */
    ImageView person,img,card,avatar,cards,video,othersimg1,othersimg2,othersimg3;
    /**
     * Image URL strings in display order: indices 0-4 are realperson, realImg, card, avatar and
     * cards, and 5-7 hold up to three othersimg entries. It is rebuilt in initView and passed as a
     * JSON string to ZoomImgActivity.
     */
    JSONArray imgs=new JSONArray();

    private TextView birth, nation,remark1,remark2,remark3;
    private TextView info;
    LinearLayout succ_lin, fail_lin;
    EditText edit;
    /**
     * Chosen result code: "" until a choice is made, "2" after the succ option and "3" after the
     * fail option. The confirm handler branches on this value.
     */
    String statusStr = "";
    /**
     * Checked and unchecked icons drawn at the left of the status and remark options, loaded in
     * initView.
     */
    Drawable logincheck, loginchecknos;
    /**
     * Called only after the server answers with code "200"; it may stay null.
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * The record being shown; it is read for the images, the profile text, the picker defaults and
     * the id that CheckAuthen sends.
     */
    JSONObject js;

    /**
     * The JSON object is only stored here and is first read in onCreate, so it must be non-null by
     * then.
     */
    public AuthenDialog(Context context,JSONObject js) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.js = js;
    }

    /**
     * initView must run before initEvent because the listeners are attached to the views it looks
     * up; initView also creates the loading dialog that handler needs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authen_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // An outside tap does not close the dialog, so a chosen status and typed reason are not
        // lost by accident.
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the input for the chosen status before anything is sent; each invalid
                // case only shows a toast and leaves the dialog open.
                if(statusStr.equals("2")){
                    String bb=birth.getText().toString().trim();
                    String nn=nation.getText().toString().trim();
                    // Pass path: birth and nation must both be non-empty, and failMsg is sent
                    // empty.
                    if(!StringUtils.isNOtNullOrEmpty(bb)){
                        Toast.makeText(context,"请选择出生！",Toast.LENGTH_SHORT).show();
                    }else if(!StringUtils.isNOtNullOrEmpty(nn)){
                        Toast.makeText(context,"请选择民族！",Toast.LENGTH_SHORT).show();
                    }else{
                        // Message 1 shows the loading dialog; both callbacks of CheckAuthen send
                        // message 2 to hide it again.
                        handler.sendEmptyMessage(1);
                        CheckAuthen("",statusStr,bb,nn);
                    }
                }else if(statusStr.equals("3")){
                    String cc=edit.getText().toString().trim();
                    if(!StringUtils.isNOtNullOrEmpty(cc)){
                        Toast.makeText(context,"请选择或输原因！",Toast.LENGTH_SHORT).show();
                    }else{
                        handler.sendEmptyMessage(1);
                        CheckAuthen(cc,statusStr,"","");
                    }
                }else{
                    Toast.makeText(context,"请选择审核状态！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each option shows its own input panel and hides the other, so only the fields of the
        // chosen path are visible.
        succ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                succ_lin.setVisibility(View.VISIBLE);
                fail_lin.setVisibility(View.GONE);
                selectStatus("2");
            }
        });
        fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                succ_lin.setVisibility(View.GONE);
                fail_lin.setVisibility(View.VISIBLE);
                selectStatus("3");
            }
        });
        birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is preset from the record's original birth value, not from the text
                // now shown. It writes back year and month joined, e.g. "YYYY年" plus "3月" gives
                // "YYYY年3月", which is the form BirthdayDialog parses as its preset.
                final BirthdayDialog dialog = new BirthdayDialog(getContext(), js.getString("birth"));
                dialog.setOnClickBottomListener(new BirthdayDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String year, String month) {
                        birth.setText(year + month);
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        nation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers NationUtils.getNation() as the choices, with the record's original nation
                // as the current value; the chosen text replaces the label and is what confirm
                // sends.
                SingleWheelDialog sdialog = new SingleWheelDialog(getContext(), "民族", NationUtils.getNation(), js.getString("nation"));
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        sdialog.dismiss();
                        nation.setText(content);
                    }
                }).show();
            }
        });
        remark1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a preset reason copies its text into edit, where it can still be
                // changed, and marks that preset; confirm reads only edit.
                edit.setText(remark1.getText());
                selectRemark("1");
            }
        });
        remark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText(remark2.getText());
                selectRemark("2");
            }
        });
        remark3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText(remark3.getText());
                selectRemark("3");
            }
        });
        person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each image click opens ZoomImgActivity with the whole imgs list and the index of
                // the tapped image, following the order in which imgs was filled.
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",0);
                context.startActivity(intent);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",1);
                context.startActivity(intent);
            }
        });
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",2);
                context.startActivity(intent);
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",3);
                context.startActivity(intent);
            }
        });
        cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",4);
                context.startActivity(intent);
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is opened with the realVideo URL after replaceUrl, the same
                // transformation used when loading its thumbnail.
                Intent intent=new Intent(context, VideoPlayActivity.class);
                intent.putExtra("url",FileUpdateServerUtils.replaceUrl(js.getString("realVideo")));
                context.startActivity(intent);
            }
        });
        othersimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",5);
                context.startActivity(intent);
            }
        });
        othersimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",6);
                context.startActivity(intent);
            }
        });
        othersimg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ZoomImgActivity.class);
                intent.putExtra("url",imgs.toJSONString());
                intent.putExtra("position",7);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Resets both status options to unchecked, then checks the one matching "2" or "3". Any other
     * value leaves both unchecked but is still stored in statusStr.
     */
    public void selectStatus(String containsStr) {
        succ.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        fail.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (containsStr.equals("2")) {
            succ.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (containsStr.equals("3")) {
            fail.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
        statusStr = containsStr;
    }

    /**
     * Marks the three preset reasons like radio buttons: all are reset and only the one named "1",
     * "2" or "3" is checked. The choice is not stored, because only the text in edit is submitted.
     */
    public void selectRemark(String containsStr) {
        remark1.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        remark2.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        remark3.setCompoundDrawablesWithIntrinsicBounds(loginchecknos, null, null, null);
        if (containsStr.equals("1")) {
            remark1.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (containsStr.equals("2")) {
            remark2.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        } else if (containsStr.equals("3")) {
            remark3.setCompoundDrawablesWithIntrinsicBounds(logincheck, null, null, null);
        }
    }

    public void show() {
        super.show();
        refreshView();
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Created at the end of initView and shown or hidden only through handler messages 1 and 2.
     */
    LoadingDialog loading;

    /**
     * Looks up every view, then fills them from js: images load through Glide after replaceUrl,
     * with an error image; the method also sets the profile text, the picker defaults and imgs.
     */
    private void initView() {
        person = findViewById(R.id.auth_person);
        img = findViewById(R.id.auth_img);
        card = findViewById(R.id.auth_card);
        avatar = findViewById(R.id.auth_avatar);
        cards = findViewById(R.id.auth_cards);
        video = findViewById(R.id.auth_video);
        othersimg1 = findViewById(R.id.auth_othersimg1);
        othersimg2 = findViewById(R.id.auth_othersimg2);
        othersimg3 = findViewById(R.id.auth_othersimg3);
        info = findViewById(R.id.auth_info);
        succ = findViewById(R.id.auth_succ);
        fail = findViewById(R.id.auth_fail);
        succ_lin = findViewById(R.id.auth_succ_lin);
        fail_lin = findViewById(R.id.auth_fail_lin);
        birth = findViewById(R.id.auth_birth);
        nation = findViewById(R.id.auth_nation);
        remark1 = findViewById(R.id.auth_remark1);
        remark2 = findViewById(R.id.auth_remark2);
        remark3 = findViewById(R.id.auth_remark3);
        edit = findViewById(R.id.auth_edit);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);

        logincheck = ContextCompat.getDrawable(context, R.mipmap.logincheck);
        loginchecknos = ContextCompat.getDrawable(context, R.mipmap.loginchecknos);

        // Both input panels start hidden until succ or fail is tapped.
        succ_lin.setVisibility(View.GONE);
        fail_lin.setVisibility(View.GONE);

        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(js.getString("realperson")))
                .error(R.mipmap.nimg)
                .into(person);
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(js.getString("realImg")))
                .error(R.mipmap.nimg)
                .into(img);
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(js.getString("card")))
                .error(R.mipmap.nimg)
                .into(card);
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(js.getString("avatar")))
                .error(R.mipmap.nimg)
                .into(avatar);
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(js.getString("cards")))
                .error(R.mipmap.nimg)
                .into(cards);
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(js.getString("realVideo")))
                .error(R.mipmap.nimg)
                .into(video);

        // Builds three lines: sex mapped by DictUtils.getSex, then birth and nation (with
        // NullEmptyToStr applied only to nation), then name and ID number.
        info.setText("用户资料："+DictUtils.getSex(js.getString("sex"))+"|"+js.getString("birth")+"|"+StringUtils.NullEmptyToStr(js.getString("nation")) +"\n"
                +"真实姓名："+js.getString("name")+"\n"
                +"身份证号："+js.getString("idCard") );

        // Seeds the labels with the record's values, so passing without touching the pickers still
        // sends them, as long as they are non-empty.
        birth.setText(js.getString("birth"));
        nation.setText(js.getString("nation"));

        // imgs is rebuilt from scratch; the five fixed keys always take indices 0-4, even when a
        // key is missing and getString yields null.
        imgs = new JSONArray();
        imgs.add(js.getString("realperson"));
        imgs.add(js.getString("realImg"));
        imgs.add(js.getString("card"));
        imgs.add(js.getString("avatar"));
        imgs.add(js.getString("cards"));
        // othersimg is optional. Each of its first three entries is loaded into its own view and
        // appended to imgs, and any later entries are ignored; with two entries imgs holds 7 items
        // and othersimg3 is not loaded.
        if (js.containsKey("othersimg")&&js.getJSONArray("othersimg")!=null) {
            JSONArray othersimgs = js.getJSONArray("othersimg");
            if (othersimgs.size() > 0) {
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(othersimgs.getString(0)))
                    .error(R.mipmap.nimg)
                    .into(othersimg1);
            }
            if (othersimgs.size() > 1) {
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(othersimgs.getString(1)))
                    .error(R.mipmap.nimg)
                    .into(othersimg2);
            }
            if (othersimgs.size() > 2) {
            Glide.with(MyApplication.getContext())
                    .load(FileUpdateServerUtils.replaceUrl(othersimgs.getString(2)))
                    .error(R.mipmap.nimg)
                    .into(othersimg3);
            }
            if (othersimgs.size() > 0) imgs.add(othersimgs.getString(0));
            if (othersimgs.size() > 1) imgs.add(othersimgs.getString(1));
            if (othersimgs.size() > 2) imgs.add(othersimgs.getString(2));

        }

        loading = new LoadingDialog(context);
    }

    /**
     * Bound to the looper of the thread that creates the dialog, so network callbacks post their
     * UI work through it. Message 0 toasts msg.obj, 1 shows the loading dialog and 2 hides it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://提示
                    Toast.makeText(context, msg.obj + "", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    loading.show();
                    break;
                case 2:
                    loading.dismiss();
                    break;
            }
        }
    };

    /**
     * Notified after a successful submit, just before the dialog dismisses itself.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();
    }

    /**
     * Returns this so the call can be chained with show().
     */
    public AuthenDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Sends the record's id plus the four given values as a JSON PUT. A successful response is
     * parsed: code "200" shows a success toast, calls the listener and dismisses; any other or
     * missing code shows the server's message field. A failed request shows a retry toast. Every
     * outcome first hides the loading dialog.
     */
    public void CheckAuthen(String message,String status,String birth,String nation) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", js.getString("id"));
        params.put("failMsg", message);
        params.put("status", status);
        params.put("birth", birth);
        params.put("nation", nation);
        OkhttpUtils.getInstance(context).PUTJSON("http://api.example:9803/camel/business/authen/CheckAuthen", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String url) {
                handler.sendEmptyMessage(2);
                LogUtils.e("========CheckAuthenURL====" + url);

                // The second callback argument holds the response body, which is parsed as JSON
                // here.
                JSONObject object = JSONObject.parseObject(url);
                // containsKey guards the getString call, so a body without a code falls to the
                // else branch.
                if (object.containsKey("code") && object.getString("code").equals("200")) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "操作成功！";
                    handler.sendMessage(msg);
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onPositiveClick();
                    }
                    dismiss();
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = object.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String status) {
                handler.sendEmptyMessage(2);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }

    private void refreshView() {
    }

}
