/*
 * Shows another member's profile and drives the matching flow with them: following, "heart"
 * (mutual interest), and a staged enlist → love → hand-holding process. onCreate first fills
 * placeholders from the launching Intent and calls getData. getData fetches the member from the
 * server and posts message 1 to the handler, or message 0 when the member can't be shown. Message
 * 1 renders the profile and then posts message 3. Message 3 rebuilds the bottom buttons from the
 * member's MemberEnlist record. Button clicks go through onClick, which gates each action and
 * calls EnlistAdd, HeartAdd, FollowAddCancel or PostShield. Those calls update `member` and report
 * back through the same handler codes.
 */
package com.valbetro.xqj.ui.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.GridImgAdapter;
import com.valbetro.xqj.adapter.PersonAdapter;
import com.valbetro.xqj.dialog.AbnormalAvatarDialog;
import com.valbetro.xqj.dialog.AgreeRefuseDialog;
import com.valbetro.xqj.dialog.EnlistDialog;
import com.valbetro.xqj.dialog.HeartDialog;
import com.valbetro.xqj.dialog.LoadingDialog;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.dialog.PhotoDialog;
import com.valbetro.xqj.dialog.SealDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.entity.MemberEnlist;
import com.valbetro.xqj.entity.StepBean;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.message.ChatActivity;
import com.valbetro.xqj.ui.message.ReportActivity;
import com.valbetro.xqj.ui.message.ZoomImgActivity;
import com.valbetro.xqj.ui.mine.MineActivity;
import com.valbetro.xqj.utils.DipPx;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.MyScrollView;
import com.valbetro.xqj.view.StepViews;
import com.makeramen.roundedimageview.RoundedImageView;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the click listener for every bottom and header button. Almost all state lives in
 * `member`, which stays null until getData succeeds.
 */
public class PersonActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared Intent field that several click branches reuse when they start another screen. The
     * local `intent` in onCreate shadows it.
     */
    Intent intent;
    Member member;
    /**
     * Bottom action buttons. `heart` and `enlist` are the normal actions. `agree` and `refuse`
     * replace them when the other member has sent a request. `ing`, `ingsucc` and `ingfail` form
     * the confirm-success/confirm-failure fan.
     */
    TextView heart, ing, ingsucc, ingfail, enlist, agree, refuse, liketext;
    ImageView sex, likeimg;
    TextView text, intro, tag, authen, matri, pro_text;
    ProgressBar pro;
    RoundedImageView realavatar;
    PersonAdapter adapterProfile, adapterTa;
    GridImgAdapter adapterPhoto, adapterdynamic;
    MainDialog dialog;
    MainOkDialog dialogok;
    LoadingDialog loadingDialog;
    AgreeRefuseDialog dialogAgree;
    EnlistDialog edialoge;
    HeartDialog dialoge;
    /**
     * Holds only the two fan buttons, ingsucc and ingfail, which showMenu animates. `ing` is the
     * toggle that opens and closes them and is not in the list.
     */
    private List<TextView> inglist = new ArrayList<>();
    /**
     * True while the fan opened by showMenu is spread out. showMenu flips it after each animation
     * starts.
     */
    private boolean showflag = false;
    /**
     * Backing arrays handed to the four adapters in onCreate. The adapters see the same instances,
     * so the handler only has to add entries and call notifyDataSetChanged.
     */
    JSONArray listProfile = new JSONArray();
    JSONArray listTa = new JSONArray();
    JSONArray listPhoto = new JSONArray();
    JSONArray listDynamic = new JSONArray();
    StepViews stepw;
    LinearLayout stepwlin;
    View stepwv;
    HorizontalScrollView stepwh;
    /**
     * Central message loop. The no-arg Handler binds to the looper of the thread that builds the
     * activity, so UI changes posted from network callbacks run in handleMessage. Codes used: 0 =
     * fatal notice that closes the screen, 1 = render the loaded member, 2 = toast `msg.obj`, 3 =
     * refresh the action buttons.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage( Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // A dialog for a member who can't be shown. Its OK button finishes the
                    // activity, so the user is sent back. The loading dialog opened in onCreate is
                    // closed here as well, because this path never reaches case 1.
                    MainOkDialog dialogM=new MainOkDialog(PersonActivity.this,""+msg.obj);
                    dialogM.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            PersonActivity.this.finish();
                            dialogM.dismiss();
                        }
                    }).show();
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    break;
                case 1:
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    // Shield value 1 or 3 means the current user blocked the other member, and 2
                    // means the other member blocked the current user. Each of these shows a
                    // dialog whose OK finishes the screen, and the profile is not rendered.
                    if(member.getShield()==1||member.getShield()==3){
                        MainOkDialog dialogok=new MainOkDialog(PersonActivity.this,"你已拉黑对方！");
                        dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialogok.dismiss();
                                finish();
                            }
                        }).show();
                    }else if(member.getShield()==2){
                        MainOkDialog dialogok=new MainOkDialog(PersonActivity.this,"对方已拉黑！");
                        dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialogok.dismiss();
                                finish();
                            }
                        }).show();
                    }
                    else{
                        // Builds the summary line from the parts that are present, each joined
                        // with two spaces. For example, sex "0", age "25" and city "Paris" with no
                        // nation give " 男  25岁  Paris". Any sex other than "0" picks the woman
                        // icon.
                        String str="";
                        if(member.getSex().equals("0")){
                            sex.setImageResource(R.mipmap.man);
                            str= " 男";
                        }else{
                            sex.setImageResource(R.mipmap.woman);
                            str= " 女";
                        }

                        if(!StringUtil.isNullOrEmpty(member.getAge())){
                            str+="  "+member.getAge()+"岁";
                        }
                        if(!StringUtil.isNullOrEmpty(member.getCity())){
                            str+="  "+member.getCity();
                        }
                        if(!StringUtil.isNullOrEmpty(member.getNation())){
                            str+="  "+member.getNation();
                        }
                        text.setText(str);

                        if(!StringUtil.isNullOrEmpty(member.getIntro())){
                            intro.setText(member.getIntro());
                        }

                        if(StringUtil.isNullOrEmpty(member.getTag())){
                            tag.setVisibility(View.GONE);
                        }else{
                            tag.setVisibility(View.VISIBLE);
                            tag.setText(member.getTag());
                        }
                        if(StringUtil.isNullOrEmpty(member.getMarital())){
                            matri.setVisibility(View.GONE);
                        }else{
                            matri.setVisibility(View.VISIBLE);
                            matri.setText(member.getMarital());
                        }

                        //相册
                        if(member.getPhoto().size()>0){
                            // Real photos are JSON objects carrying at least "file", "id",
                            // "status" and "remark", which the click handlers read later. They are
                            // appended without clearing; onCreate is this class's only caller of
                            // getData, so this runs once per screen.
                            listPhoto.addAll(member.getPhoto());
                            adapterPhoto.notifyDataSetChanged();
                        }else{
                            // With no photos, the avatar URL string itself becomes the single
                            // entry. The grid click handler below therefore passes listPhoto as-is
                            // in that case instead of extracting "file" fields.
                            listPhoto.add(member.getAvatar());
                            adapterPhoto.notifyDataSetChanged();
                        }

                        // Dynamic thumbnails are shown only when some exist. The "see all" click
                        // in onCreate checks listDynamic's size to decide between a toast and
                        // PersonDynamicActivity.
                        if(member.getDynamic().size()>0){
                            listDynamic.addAll(member.getDynamic());
                            adapterdynamic.notifyDataSetChanged();
                        }

                        // Only isauthentication == 2 counts as verified. Only then does the
                        // real-person avatar become visible and load; onCreate hides it, so
                        // unverified members never show it.
                        if(member.getIsauthentication()!=2){
                            authen.setBackground(getDrawable(R.drawable.border_e6e6e6));
                            authen.setText("未认证");
                        }else{
                            authen.setBackground(getDrawable(R.drawable.border_30fa3d));
                            authen.setText("已认证");
                            realavatar.setVisibility(View.VISIBLE);
                            Glide.with(MyApplication.getContext())
                                    .load(FileUpdateServerUtils.replaceUrl(member.getRealavatar()))
                                    .into(realavatar);
                        }

                        // Sets the follow icon and colour from the server flag. The person_like
                        // click later flips the same flag and visuals locally.
                        if(member.getIsfollow()){
                            likeimg.setImageResource(R.mipmap.person_likes);
                            liketext.setTextColor(getResources().getColor(R.color.color_EA8E90));
                        }else{
                            likeimg.setImageResource(R.mipmap.person_like);
                            liketext.setTextColor(getResources().getColor(R.color.color_797979));
                        }
                        //完成度
                        pro.setProgress(member.getProgres().intValue());
                        // The progress bar takes the integer part of the completeness value, while
                        // the label shows the full value with a percent sign. The enlist and heart
                        // clicks require at least 60 here.
                        pro_text.setText(member.getProgres()+"%");

                        //profile
                        listProfile.addAll(member.getProfile());
                        // Profile and "ta" rows are appended the same way as the photos, relying
                        // on the single load per screen.
                        adapterProfile.notifyDataSetChanged();

                        //ta
                        listTa.addAll(member.getTa());
                        adapterTa.notifyDataSetChanged();

                        // Same-sex profiles get both buttons shown but greyed. The enlist and
                        // heart clicks also return early for same-sex pairs, so the grey buttons
                        // do nothing.
                        if(MyApplication.getMember().getSex().equals(member.getSex())){
                            heart.setVisibility(View.VISIBLE);
                            enlist.setVisibility(View.VISIBLE);
                            heart.setBackgroundResource(R.drawable.border_e6e6e6);
                            enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                        }
                        System.out.println("====ss=====" +member.getEnlist());

                        // Member statuses 0, 2, 3, 5 and 6 each produce an informational dialog
                        // and greyed buttons. For 5 and 6 the wording depends on whether an enlist
                        // record links the two users: with a record it congratulates them, without
                        // one it says the member is taken.
                        if((member.getStatus()==0||member.getStatus()==2||member.getStatus()==3||member.getStatus()==5||member.getStatus()==6)){
                            String content="";
                            if((member.getStatus()==0||member.getStatus()==2||member.getStatus()==3)){
                                content="对方账户异常，去查看其他人吧！";
                            }else if(member.getStatus()==5){
                                if(member.getEnlist()!=null){
                                    content="恭喜你们已进入恋爱阶段，快去牵手吧！";
                                }else{
                                    content="对方已进入恋爱阶段，去查看其他人吧！";
                                }
                            }else if(member.getStatus()==6){
                                if(member.getEnlist()!=null){
                                    content="恭喜你们牵手成功！";
                                }else{
                                    content="对方已牵手成功，去查看其他人吧！";
                                }
                            }

                            heart.setVisibility(View.VISIBLE);
                            enlist.setVisibility(View.VISIBLE);
                            heart.setBackgroundResource(R.drawable.border_e6e6e6);
                            enlist.setBackgroundResource(R.drawable.border_e6e6e6);

                            // The dialog only closes the screen when there is no enlist record. A
                            // user who is part of that relationship stays on the profile after
                            // pressing OK.
                            dialogok =new MainOkDialog(PersonActivity.this,content);
                            dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    if(member.getEnlist()==null){
                                        finish();
                                    }
                                    dialogok.dismiss();
                                }
                            }).show();
                        }
                        // A member already in five or more enlistments can't take a new one from
                        // someone with no record. Both buttons are disabled, not just greyed, so
                        // onClick never fires for them.
                        if(member.getEnlistNum()>=5&&member.getEnlist()==null){
                            heart.setVisibility(View.VISIBLE);
                            enlist.setVisibility(View.VISIBLE);
                            heart.setBackgroundResource(R.drawable.border_e6e6e6);
                            enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                            enlist.setEnabled(false);
                            heart.setEnabled(false);
                            if(member.getEnlist()==null){
                                dialogok =new MainOkDialog(PersonActivity.this,"对方正在应征5人，去查看其他人吧！");
                                dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialogok.dismiss();
                                    }
                                }).show();
                            }
                        }

                        // Draws the progress steps from the record, or hides the step strip when
                        // there is none, and then posts message 3 so the button state is computed
                        // from the freshly loaded member.
                        setStepView(member.getEnlist());
                        handler.sendEmptyMessage(3);
                    }
                    break;
                case 2:
                    // Generic toast channel used by the network callbacks and dialogs for both
                    // success and error text.
                    Toast.makeText(PersonActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Message 3 may run many times, after every EnlistAdd or HeartAdd response, so
                    // it first resets agree, refuse and the fan to hidden before deciding what to
                    // show.
                    agree.setVisibility(View.GONE);
                    refuse.setVisibility(View.GONE);

                    // If the fan is spread out, showMenu runs once more to animate it closed and
                    // clear showflag, so it doesn't stay open after the buttons are hidden.
                    if(showflag){
                        showMenu();
                    }

                    ing.setVisibility(View.GONE);
                    ingsucc.setVisibility(View.GONE);
                    ingfail.setVisibility(View.GONE);

                    // Stays true only when there is no enlist record. The mutual-heart
                    // congratulation at the end of this case uses it, so that dialog appears only
                    // for pairs not already in an enlist flow.
                    Boolean korv=true;
                    if(member.getEnlist()!=null){
                        korv=false;
                        MemberEnlist enlist1 =member.getEnlist();

                        // This branch covers the case where the current user performed the last
                        // operation (operMemberid equals own id). The user can then only wait or
                        // move forward, so the labels mostly show the pending or finished state.
                        // Status 0 shows no button change in this branch.
                        if(Objects.equals(enlist1.getOperMemberid(),MyApplication.getMember().getId())){
                            if(enlist1.getStatus()!=0){
                                if(enlist1.getStatus()==1){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("等待回应");
                                }else if(enlist1.getStatus()==2){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                    enlist.setText("应征TA");
                                }else if(enlist1.getStatus()==3){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                    enlist.setText("去恋爱");
                                    // For status 3 the confirm fan is offered unless the current
                                    // user already appears in enlistVerify. If the JSON is
                                    // {"memberid":"42"} and own id is 42, the string comparison
                                    // "42".equals("" + 42) is true, visible becomes false, and the
                                    // fan stays hidden.
                                    boolean visible=true;
                                    if(enlist1.getEnlistVerify()!=null){
                                        JSONObject obj=JSONObject.parseObject(enlist1.getEnlistVerify());
                                        // Both "memberid" and "memberids" are checked, so a match
                                        // under either key hides the fan. The id is compared as a
                                        // string, so a JSON number would be turned into its text
                                        // form before comparing.
                                        if((obj.containsKey("memberid")&&obj.getString("memberid").equals(""+MyApplication.getMember().getId()))
                                         ||(obj.containsKey("memberids")&&obj.getString("memberids").equals(""+MyApplication.getMember().getId()))){
                                            visible=false;
                                        }
                                    }
                                    if(visible){
                                        ing.setVisibility(View.VISIBLE);
                                        ingsucc.setVisibility(View.VISIBLE);
                                        ingfail.setVisibility(View.VISIBLE);
                                        ing.setText("应征中...");
                                    }

                                }else if(enlist1.getStatus()==4){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("拒绝应征");
                                }else if(enlist1.getStatus()==5){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                    enlist.setText("去恋爱");
                                }else if(enlist1.getStatus()==6){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("应征失败");
                                }else if(enlist1.getStatus()==7){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("等待回应");

                                }else if(enlist1.getStatus()==8){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("取消恋爱");
                                }else if(enlist1.getStatus()==9){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                    enlist.setText("去牵手");
                                    boolean visible=true;
                                    if(enlist1.getLoveVerify()!=null){
                                        JSONObject obj=JSONObject.parseObject(enlist1.getLoveVerify());
                                        if((obj.containsKey("memberid")&&obj.getString("memberid").equals(""+MyApplication.getMember().getId()))
                                                ||(obj.containsKey("memberids")&&obj.getString("memberids").equals(""+MyApplication.getMember().getId()))){
                                            visible=false;
                                        }
                                    }
                                    if(visible){
                                        ing.setVisibility(View.VISIBLE);
                                        ingsucc.setVisibility(View.VISIBLE);
                                        ingfail.setVisibility(View.VISIBLE);
                                        ing.setText("恋爱中...");
                                    }

                                }else if(enlist1.getStatus()==10){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("拒绝恋爱");
                                }else if(enlist1.getStatus()==11){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                    enlist.setText("去牵手");
                                }else if(enlist1.getStatus()==12){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("恋爱失败");
                                }else if(enlist1.getStatus()==13){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("等待回应");

                                }else if(enlist1.getStatus()==14){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("取消牵手");
                                }else if(enlist1.getStatus()==15){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("牵手成功");
                                }else if(enlist1.getStatus()==16){
                                    heart.setVisibility(View.VISIBLE);
                                    enlist.setVisibility(View.VISIBLE);
                                    enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                    enlist.setText("牵手失败");
                                }
                            }
                        }else{
                            // Here the other member made the last operation. Statuses 1, 7 and 13
                            // are incoming requests (enlist, love, hand-holding), so heart and
                            // enlist hide and agree/refuse appear. The person_agree and
                            // person_refuse clicks read the same three statuses to pick the reply
                            // code.
                            if(enlist1.getStatus()==1){
                                enlist.setVisibility(View.GONE);
                                heart.setVisibility(View.GONE);
                                agree.setVisibility(View.VISIBLE);
                                refuse.setVisibility(View.VISIBLE);

                                agree.setText("同意应征");
                                refuse.setText("拒绝应征");
                            }else if(enlist1.getStatus()==2){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                enlist.setText("应征TA");
                            }else if(enlist1.getStatus()==3){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                enlist.setText("去恋爱");
                                boolean visible=true;
                                if(enlist1.getEnlistVerify()!=null){
                                    JSONObject obj=JSONObject.parseObject(enlist1.getEnlistVerify());
                                    if((obj.containsKey("memberid")&&obj.containsKey("memberid")&&obj.getString("memberid").equals(""+MyApplication.getMember().getId()))
                                            ||(obj.containsKey("memberids")&&obj.getString("memberids").equals(""+MyApplication.getMember().getId()))){
                                        visible=false;
                                    }
                                }
                                if(visible){
                                    ing.setVisibility(View.VISIBLE);
                                    ingsucc.setVisibility(View.VISIBLE);
                                    ingfail.setVisibility(View.VISIBLE);
                                    ing.setText("应征中...");
                                }

                            }else if(enlist1.getStatus()==4){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                enlist.setText("对方拒绝");
                            }else if(enlist1.getStatus()==5){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                enlist.setText("去恋爱");
                            }else if(enlist1.getStatus()==6){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                enlist.setText("应征失败");
                            }else if(enlist1.getStatus()==7){
                                enlist.setVisibility(View.GONE);
                                heart.setVisibility(View.GONE);
                                agree.setVisibility(View.VISIBLE);
                                refuse.setVisibility(View.VISIBLE);

                                agree.setText("同意恋爱");
                                refuse.setText("拒绝恋爱");
                            }else if(enlist1.getStatus()==8){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                enlist.setText("去恋爱");
                            }else if(enlist1.getStatus()==9){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                enlist.setText("去牵手");
                                boolean visible=true;
                                if(enlist1.getLoveVerify()!=null){
                                    JSONObject obj=JSONObject.parseObject(enlist1.getLoveVerify());
                                    if((obj.containsKey("memberid")&&obj.getString("memberid").equals(""+MyApplication.getMember().getId()))
                                            ||(obj.containsKey("memberids")&&obj.getString("memberids").equals(""+MyApplication.getMember().getId()))){
                                        visible=false;
                                    }
                                }
                                if(visible){
                                    ing.setVisibility(View.VISIBLE);
                                    ingsucc.setVisibility(View.VISIBLE);
                                    ingfail.setVisibility(View.VISIBLE);
                                    ing.setText("恋爱中...");
                                }

                            }else if(enlist1.getStatus()==10){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                enlist.setText("对方拒绝");
                            }else if(enlist1.getStatus()==11){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                enlist.setText("去牵手");
                            }else if(enlist1.getStatus()==12){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                enlist.setText("恋爱失败");
                            }else if(enlist1.getStatus()==13){
                                enlist.setVisibility(View.GONE);
                                heart.setVisibility(View.GONE);
                                agree.setVisibility(View.VISIBLE);
                                refuse.setVisibility(View.VISIBLE);

                                agree.setText("同意牵手");
                                refuse.setText("拒绝牵手");
                            }else if(enlist1.getStatus()== 14){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_f7bb97);
                                enlist.setText("去牵手");
                            }else if(enlist1.getStatus()==15){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                enlist.setText("牵手成功");
                            }else if(enlist1.getStatus()==16){
                                heart.setVisibility(View.VISIBLE);
                                enlist.setVisibility(View.VISIBLE);
                                enlist.setBackgroundResource(R.drawable.border_e6e6e6);
                                enlist.setText("牵手失败");
                            }
                        }

                    }else{
                        // With no record both buttons simply become visible, keeping the labels
                        // and backgrounds from the layout or from case 1's greying.
                        enlist.setVisibility(View.VISIBLE);
                        heart.setVisibility(View.VISIBLE);
                    }
                    //heart
                    if(member.getHeartStatus()!=null
                        &&heart.getVisibility()==View.VISIBLE){
                        // The heart label is only updated while the heart button is visible, which
                        // is every path above except the incoming-request statuses. A heartStatus
                        // of 1 means the current user already sent a heart.
                        if(member.getHeartStatus()==1){
                            heart.setText("已心动");
                            heart.setBackgroundResource(R.drawable.border_e6e6e6);
                        }else{
                            heart.setText("心动TA");
                            heart.setBackgroundResource(R.drawable.border_f7bb97);
                        }

                        // "Mutual heart" needs both directions equal to 1. heartStatusFrom is
                        // null-checked first because heartStatus is unboxed in the comparison.
                        if(member.getHeartStatusFrom()!=null&&member.getHeartStatus()==1&&member.getHeartStatusFrom()==1){
                            heart.setText("互选心动");
                            // The congratulation dialog also needs member status 1 or 4. Because
                            // message 3 repeats after each action, it can show again on later
                            // refreshes while those conditions hold.
                            if(korv){
                                if(member.getStatus()==1||member.getStatus()==4){
                                    dialog =new MainDialog(PersonActivity.this,"恭喜你，对方也心动了你，快去和TA聊聊吧！");
                                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the screen in two phases. Placeholders from the Intent extras appear first, then
     * getData replaces them asynchronously. The loading dialog stays up until the handler gets
     * message 0 or 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Makes the status bar transparent with dark text so the header image shows behind it. The
        // title bar height is padded by the status bar height further down.
        StatusBar util=new StatusBar(PersonActivity.this);
        util.setColor(R.color.transparent);
        util.setTextColor(true);

        setContentView(R.layout.activity_person);
        // Registers this activity with MyApplication before any view setup.
        MyApplication.setActivity(this);

        ImageView back, menu, imgbg;
        RoundedImageView avatar;
        TextView name, id, title;
        LinearLayout title_lin,imgbg_lin, chat, like;

        back = findViewById(R.id.person_back);
        title = findViewById(R.id.person_title);
        menu = findViewById(R.id.person_menu);

        imgbg = findViewById(R.id.person_imgbg);
        avatar = findViewById(R.id.person_avatar);
        realavatar = findViewById(R.id.person_realavatar);
        name = findViewById(R.id.person_name);
        id = findViewById(R.id.person_id);
        sex = findViewById(R.id.person_sex);
        text = findViewById(R.id.person_text);
        intro = findViewById(R.id.person_intro);

        tag = findViewById(R.id.mine_tag);
        matri = findViewById(R.id.mine_matri);
        authen = findViewById(R.id.mine_authen);
        pro = findViewById(R.id.mine_pro);
        pro_text = findViewById(R.id.mine_pro_text);

        stepw=findViewById(R.id.person_stepw);
        stepwlin=findViewById(R.id.person_stepw_lin);
        stepwv=findViewById(R.id.person_stepw_v);
        stepwh=findViewById(R.id.person_stepw_h);

        // Hidden until case 1 confirms the member is verified.
        realavatar.setVisibility(View.GONE);

        //profile
        ListView lv_profile = findViewById(R.id.person_listv_profile);
        //ta
        ListView lv_ta = findViewById(R.id.person_listv_ta);

        MyScrollView sv = findViewById(R.id.person_scroll);

        title_lin=findViewById(R.id.person_title_lin);
        imgbg_lin=findViewById(R.id.person_imgbg_lin);
        //底部
        chat=findViewById(R.id.person_chat);
        like=findViewById(R.id.person_like);
        likeimg=findViewById(R.id.person_likeimg);
        liketext=findViewById(R.id.person_liketext);
        heart=findViewById(R.id.person_heart);
        enlist=findViewById(R.id.person_enlist);
        agree=findViewById(R.id.person_agree);
        refuse=findViewById(R.id.person_refuse);
        ing=findViewById(R.id.person_ing);
        ingsucc=findViewById(R.id.person_ingsucc);
        ingfail=findViewById(R.id.person_ingfail);
        // Heart and enlist start INVISIBLE, not GONE, so they keep their layout space until
        // message 3 makes them visible. Agree and refuse start GONE because they only appear for
        // incoming requests.
        agree.setVisibility(View.GONE);
        refuse.setVisibility(View.GONE);
        heart.setVisibility(View.INVISIBLE);
        enlist.setVisibility(View.INVISIBLE);

        //事件监听
        back.setOnClickListener(this);
        menu.setOnClickListener(this);
        heart.setOnClickListener(this);
        enlist.setOnClickListener(this);
        agree.setOnClickListener(this);
        refuse.setOnClickListener(this);
        avatar.setOnClickListener(this);
        imgbg.setOnClickListener(this);
        realavatar.setOnClickListener(this);

        chat.setOnClickListener(this);
        like.setOnClickListener(this);
        ing.setOnClickListener(this);
        ingsucc.setOnClickListener(this);
        ingfail.setOnClickListener(this);

        // The fan starts hidden. Only ingsucc and ingfail go into inglist; `ing` stays in place as
        // the toggle.
        ing.setVisibility(View.GONE);
        ingsucc.setVisibility(View.GONE);
        ingfail.setVisibility(View.GONE);
        inglist.add(ingsucc);
        inglist.add(ingfail);

        // Shown here and dismissed only in handler cases 0 and 1. A getData callback that never
        // fires would leave it up.
        loadingDialog=new LoadingDialog(PersonActivity.this);
        loadingDialog.show();

        int statusBarHeight = StatusBar.getStatusBarHeight(this);

        // The title bar is 40dp plus the status bar height, so its content sits below the
        // transparent status bar.
        RelativeLayout.LayoutParams tparms = (RelativeLayout.LayoutParams) title_lin.getLayoutParams();
        tparms.height = statusBarHeight + DipPx.dip2px(this,40);
        title_lin.setLayoutParams(tparms);

        //相册
        GridView gv_photo = findViewById(R.id.person_photo);
        //动态
        GridView gv_dynamic = findViewById(R.id.person_dynamic);
        View gv_dynamic_v = findViewById(R.id.person_dynamic_v);

        //获取用户信息
        Intent intent=getIntent();
        // The "id" extra must be a decimal number string. It is passed to Long.valueOf below,
        // which throws NumberFormatException on null or non-numeric text. "sex" is optional; when
        // it is empty no icon or summary text is set yet.
        final String idStr=intent.getStringExtra("id");
        String avatarStr=intent.getStringExtra("avatar");
        String nickStr=intent.getStringExtra("nickname");
        String sex=intent.getStringExtra("sex");
        title.setText(nickStr);
        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(avatarStr))
                .error(R.mipmap.nimg)
                .into(imgbg);

        Glide.with(MyApplication.getContext())
                .load(FileUpdateServerUtils.replaceUrl(avatarStr))
                .placeholder(R.mipmap.nimg)
                .error(R.mipmap.nimg)
                .into(avatar);
        name.setText(nickStr);
        // StringUtils.setID formats the numeric id for display; the raw string is also passed to
        // getData and to the dynamic screen.
        id.setText("ID:"+StringUtils.setID(Long.valueOf(idStr)));

        String str="";
        // Same rule as case 1: "0" picks the man icon, and any other non-empty value picks the
        // woman icon.
        if(StringUtils.isNOtNullOrEmpty(sex)){
            if(sex.equals("0")){
                this.sex.setImageResource(R.mipmap.man);
                str= " 男";
            }else{
                this.sex.setImageResource(R.mipmap.woman);
                str= " 女";
            }
        }
        authen.setBackground(getDrawable(R.drawable.border_e6e6e6));
        authen.setText("未认证");
        text.setText( str);

        pro.setProgress(0);
        pro_text.setText("0%");

        //相册设置
        adapterPhoto = new GridImgAdapter(this, 0, listPhoto);
        // Passing 0 as the second argument is the photo grid's setting; the dynamic grid below
        // passes a 50dp pixel size instead.
        gv_photo.setAdapter(adapterPhoto);

        // Opens the zoom viewer at the tapped position. It dereferences member, so tapping before
        // getData finishes would hit a null member; in practice the grid is empty until then.
        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Real photos are objects, so only their "file" URLs are collected into a JSON
                // array of strings. In the avatar-only case listPhoto already holds a plain string
                // and is sent unchanged.
                if(member.getPhoto().size()>0) {
                    JSONArray arrPhoto = new JSONArray();
                    for (int i = 0; i < listPhoto.size(); i++) {
                        JSONObject object = listPhoto.getJSONObject(i);
                        arrPhoto.add(object.getString("file"));
                    }
                    System.out.println("=====listPhoto=====" + listPhoto);
                    System.out.println("=====arrPhoto=====" + arrPhoto);
                    Intent intent = new Intent(PersonActivity.this, ZoomImgActivity.class);
                    intent.putExtra("url", arrPhoto.toJSONString());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(PersonActivity.this, ZoomImgActivity.class);
                    intent.putExtra("url", listPhoto.toJSONString());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });

        // 判断是否管理员
        //管理员长按可审核照片
        if (MyApplication.getMember().getIsManage()) {
            // Only managers get the long-press review dialog, and only for real photos. The single
            // avatar entry is a string with no "id" or "status", so it gets a toast instead.
            gv_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (member.getPhoto().size() > 0) {
                        JSONObject js = listPhoto.getJSONObject(position);
                        PhotoDialog dialog = new PhotoDialog(PersonActivity.this, js.getString("id"), js.getString("status"), js.getString("remark"));
                        dialog.setOnClickBottomListener(new PhotoDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick(String remarkText, String statusStr) {
                                // A returned status of "0" removes the photo from the grid
                                // immediately. Any other status keeps it and just redraws.
                                if (statusStr.equals("0")) {
                                    listPhoto.remove(js);
                                }
                                adapterPhoto.notifyDataSetChanged();
                            }
                        }).show();
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "该照片不能操作！";
                        handler.sendMessage(msg);
                    }
                    return true;
                }
            });
        }

        //动态设置
        adapterdynamic = new GridImgAdapter(this, DipPx.dip2px(this,50), listDynamic);
        // Thumbnails are sized by the 50dp value converted to pixels.
        gv_dynamic.setAdapter(adapterdynamic);

        gv_dynamic_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads listDynamic, which stays empty until case 1 fills it, so an early tap
                // shows the "no posts yet" toast.
                if(listDynamic.size()<=0){
                    Toast.makeText(PersonActivity.this, "TA还没有发布动态哦！", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent1 = new Intent(PersonActivity.this, PersonDynamicActivity.class);
                    intent1.putExtra("memberid", idStr);
                    startActivity(intent1);
                }
            }
        });

        //profile设置
        adapterProfile = new PersonAdapter(this, listProfile);
        // Both list views use PersonAdapter over arrays that case 1 fills later.
        lv_profile.setAdapter(adapterProfile);

        //ta设置
        adapterTa = new PersonAdapter(this, listTa);
        lv_ta.setAdapter(adapterTa);

        //数据获取
        getData(idStr);

        // Fades the title bar in as the page scrolls. The alpha is scroll offset divided by the
        // header block's bottom edge. With top 100, height 500 and t = 300, per = 0.5 and alpha =
        // 127 for both background and title text.
        sv.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int t) {
                int height = imgbg_lin.getMeasuredHeight();
                int ty = imgbg_lin.getTop();
                // Below the header's top edge, or at offset 0, the bar is reset to fully
                // transparent.
                if (t > 0&&t >= ty) {
                    float per = (float) t*1.0f/(imgbg_lin.getTop()+imgbg_lin.getMeasuredHeight());
                    // When per exceeds 1 the colour isn't touched, so the bar keeps its last
                    // computed alpha, close to 255, while scrolling further.
                    if(per <= 1){
                        int pt= (int)(255 * per);
                        title_lin.setBackgroundColor(Color.argb(pt,234,142,144));
                        title.setTextColor(Color.argb(pt,255,255,255));
                    }
                }else {
                    title_lin.setBackgroundColor(getResources().getColor(R.color.transparent));
                    title.setTextColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every button is inert until getData has produced `member`. This is why the agree and
        // refuse branches' own null checks can't trigger.
        if(member==null){
            return;
        }
        switch (v.getId()) {
            case R.id.person_back:
                    finish();
                break;
            case R.id.person_menu:
                // Menu, like, enlist and heart all require the current user to have uploaded an
                // avatar first.
                if(!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())){
                    Toast.makeText(PersonActivity.this,"请先完成个人头像上传！",Toast.LENGTH_SHORT).show();
                    return;
                }
                initPopWindow(v);
                break;
            case R.id.person_imgbg:
                intent=new Intent(PersonActivity.this, ZoomImgActivity.class);
                intent.putExtra("url",member.getAvatar());
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.person_ing:
                showMenu();
                break;
            case R.id.person_ingsucc:
                // The fan's meaning comes from `ing`'s label set in message 3. "应征中" (enlisting)
                // sends 5 for confirmed success, and "恋爱中" (in love) sends 11. Any other label
                // does nothing.
                String ingsucc=ing.getText().toString().trim();
                if(ingsucc.startsWith("应征中")){
                    dialog =new MainDialog(PersonActivity.this,"是否已了解对方信息，双方已见过面，确定双方的应征认可？");
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            EnlistAdd(member.getId(),"确认应征成功",5);
                            dialog.dismiss();
                        }
                    }).show();
                }else if(ingsucc.startsWith("恋爱中")){
                    dialog =new MainDialog(PersonActivity.this,"是否已了解对方信息，双方已恋爱相处一段时间，确定双方的恋爱认可？");
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            EnlistAdd(member.getId(),"确认恋爱成功",11);
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.person_ingfail:
                // The failure counterpart sends 6 for the enlist stage or 12 for the love stage,
                // after the same kind of confirmation dialog.
                String ingfail=ing.getText().toString().trim();
                if(ingfail.startsWith("应征中")){
                    dialog =new MainDialog(PersonActivity.this,"是否已了解对方信息，双方已见过面，确定是否应征失败？");
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            EnlistAdd(member.getId(),"确认应征失败",6);
                            dialog.dismiss();
                        }
                    }).show();
                }else if(ingfail.startsWith("恋爱中")){
                    dialog =new MainDialog(PersonActivity.this,"是否已了解对方信息，双方已恋爱相处一段时间，确定是否恋爱失败？");
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            EnlistAdd(member.getId(),"确认恋爱失败",12);
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.person_chat:
                intent=new Intent(PersonActivity.this, ChatActivity.class);
                intent.putExtra("id",""+member.getId());
                intent.putExtra("avatar",member.getAvatar());
                intent.putExtra("nickname",member.getNickname());
                // Request code 200 ties this to onActivityResult. A 201 result from the chat
                // screen closes this profile too.
                startActivityForResult(intent,200);
                break;
            case R.id.person_avatar:
                intent=new Intent(PersonActivity.this, ZoomImgActivity.class);
                intent.putExtra("url",member.getAvatar());
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.person_realavatar:
                intent=new Intent(PersonActivity.this, ZoomImgActivity.class);
                intent.putExtra("url",member.getRealavatar());
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.person_like:
                if(!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())){
                    Toast.makeText(PersonActivity.this,"请先完成个人头像上传！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The UI and member.isfollow flip before the request is sent. FollowAddCancel does
                // not undo them if the server call fails. Status 1 follows and 0 unfollows.
                if(member.getIsfollow()){
                    member.setIsfollow(false);
                    likeimg.setImageResource(R.mipmap.person_like);
                    liketext.setTextColor(getResources().getColor(R.color.color_797979));
                    FollowAddCancel(0,member.getId());
                }else{
                    member.setIsfollow(true);
                    likeimg.setImageResource(R.mipmap.person_likes);
                    liketext.setTextColor(getResources().getColor(R.color.color_EA8E90));
                    FollowAddCancel(1,member.getId());
                }
                break;
            case R.id.person_enlist:
                if(!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())){
                    Toast.makeText(PersonActivity.this,"请先完成个人头像上传！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same-sex pairs return silently; case 1 has already greyed the buttons.
                if(MyApplication.getMember().getSex().equals(member.getSex())){
                    return;
                }else{
                    if(member.getEnlist()!=null){
                        MemberEnlist enlist1 =member.getEnlist();
                        // These statuses mean a request is pending, was refused, or reached a
                        // final state, so enlist is a no-op. The clickable ones left are 2, 3, 5,
                        // 8, 9, 11 and 14, plus any value not listed.
                        if((enlist1.getStatus()==1||enlist1.getStatus()==4||enlist1.getStatus()==6
                            ||enlist1.getStatus()==7||enlist1.getStatus()==10||enlist1.getStatus()==12
                            ||enlist1.getStatus()==13||enlist1.getStatus()==15||enlist1.getStatus()==16)){
                            return;
                        }
                    }
                }
                // The current user's completeness must be at least 80. OK sends them to
                // MineActivity and closes this screen. The target must be at least 60, checked
                // next.
                if(MyApplication.getMember().getProgres()<80){
                    dialogok =new MainOkDialog(PersonActivity.this,"您资料完善度<80%,请先完善您的资料！");
                    dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            intent=new Intent(PersonActivity.this, MineActivity.class);
                            startActivity(intent);
                            dialogok.dismiss();
                            finish();
                        }
                    }).show();
                    return;
                }
                // Target completeness below 60 only shows a notice; the screen stays open.
                if(member.getProgres()<60){
                    dialogok =new MainOkDialog(PersonActivity.this,"对方资料完善度<60%,暂不能应征TA！");
                    dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialogok.dismiss();
                        }
                    }).show();
                    return;
                }
                // The stage word is used only in RestrictonClick's messages. Status 4–8 gives
                // "恋爱", 9–14 gives "牵手", and anything else, including 3, keeps "应征".
                String Status="应征";
                if(member.getEnlist()!=null){
                    if(member.getEnlist().getStatus()>3&&member.getEnlist().getStatus()<9){
                        Status="恋爱";
                    }else if(member.getEnlist().getStatus()>=9&&member.getEnlist().getStatus()<15){
                        Status="牵手";
                    }
                }
                // A true result means a dialog explaining the restriction was already shown.
                if(RestrictonClick(Status)) {
                    return;
                }
                // Picks the next request code to send. No record or status 2 sends 1 (enlist),
                // status 3, 5 or 8 sends 7 (love), and status 9, 11 or 14 sends 13 (hand-holding).
                // For example, status 5 sends 7 with the love prompt.
                Integer status=1;
                String textHint="来点应征表白吧...";
                if(member.getEnlist()!=null){
                    if(member.getEnlist().getStatus()==2){
                        status=1;
                        textHint="来点应征表白吧...";
                    }else if(member.getEnlist().getStatus()==3||member.getEnlist().getStatus()==5||member.getEnlist().getStatus()==8){
                        status=7;
                        textHint="来点恋爱表白吧...";
                    }else if(member.getEnlist().getStatus()==9||member.getEnlist().getStatus()==11||member.getEnlist().getStatus()==14){
                        status=13;
                        textHint="来点牵手表白吧...";
                    }
                }else{
                    textHint="来点应征表白吧...";
                }
                // The dialog type follows its own ranges: 3–7 gives "love", 9–13 gives "hond", and
                // everything else gives "enlist". For status 3 the label is "应征", the request is 7
                // and the dialog type is "love".
                String Status1="enlist";
                if(member.getEnlist()!=null){
                    if(member.getEnlist().getStatus()>=3&&member.getEnlist().getStatus()<=7){
                        Status1="love";
                    }else if(member.getEnlist().getStatus()>=9&&member.getEnlist().getStatus()<=13){
                        Status1="hond";
                    }
                }
                // Captured in a final local so the dialog callback sends the code chosen at click
                // time.
                final Integer fStatus=status;
                edialoge =new EnlistDialog(this,Status1,textHint);
                edialoge.setOnClickBottomListener(new EnlistDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        EnlistAdd(member.getId(),content,fStatus);
                        edialoge.dismiss();
                    }
                }).show();
                break;
            case R.id.person_heart:
                if(!StringUtils.isNOtNullOrEmpty(MyApplication.getMember().getAvatar())){
                    Toast.makeText(PersonActivity.this,"请先完成个人头像上传！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Heart uses the same avatar, sex, 80%/60% completeness and RestrictonClick gates
                // as enlist, but without the enlist-status list.
                if(MyApplication.getMember().getSex().equals(member.getSex())){
                    return;
                }
                if(MyApplication.getMember().getProgres()<80){
                    dialogok =new MainOkDialog(PersonActivity.this,"您资料完善度<80%,请先完善您的资料！");
                    dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            intent=new Intent(PersonActivity.this, MineActivity.class);
                            startActivity(intent);
                            dialogok.dismiss();
                            finish();
                        }
                    }).show();
                    return;
                }

                if(member.getProgres()<60){
                    dialogok =new MainOkDialog(PersonActivity.this,"对方资料完善度<60%,暂不能心动TA！");
                    dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialogok.dismiss();
                        }
                    }).show();
                    return;
                }

                if(RestrictonClick("心动")) {
                    return;
                }
                // An existing heart needs confirmation before HeartAdd(…, 0) withdraws it, while
                // sending a new heart (1) happens at once. The response updates heartStatus and
                // message 3 relabels the button.
                if(member.getHeartStatus()!=null&&member.getHeartStatus()==1) {
                    dialog =new MainDialog(PersonActivity.this,"是否取消对TA的心动？");
                    dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            HeartAdd(member.getId(),0);
                            dialog.dismiss();
                        }
                    }).show();
                }else{
                    HeartAdd(member.getId(),1);
                }
                break;
            case R.id.person_agree:
                // Maps the incoming request to its acceptance code: 1→3 (enlist), 7→9 (love),
                // 13→15 (hand-holding). ActionType chooses the dialog flavour.
                Integer nstatus=3;
                if(member==null){
                    return;
                }
                String str4="";
                String str5="";
                String ActionType="enlist";
                if(member.getEnlist()!=null){
                    if(member.getEnlist().getStatus()==1){
                        ActionType="enlist";
                        nstatus=3;
                        str4="是否同意TA的应征申请？";
                        str5="*请认真查看对方资料，和对方聊一聊，在确定是否接受对方应征。";
                    }else if(member.getEnlist().getStatus()==7){
                        ActionType="love";
                        nstatus=9;
                        str4="是否同意TA的恋爱申请？";
                        str5="* 进入恋爱阶段，其他应征将自动取消！\n" +
                                "* 恋爱过程中将暂停您的应征功能";
                    }else if(member.getEnlist().getStatus()==13){
                        ActionType="hond";
                        nstatus=15;
                        str4="是否同意TA的牵手申请？";
                        str5="* 牵手前请先和对方见一见！\n" +
                                "* 请真诚对待，否则账户将会受限！\n" +
                                "* 牵手过程中将暂停您的应征功能";
                    }
                }
                final Integer finalStatus=nstatus;
                // Any other status leaves the explanation text empty and returns, so the default
                // nstatus of 3 is never sent without a matching request.
                if(!StringUtils.isNOtNullOrEmpty(str5)){
                    return;
                }
                dialogAgree =new AgreeRefuseDialog(this,ActionType,str4,str5,"对TA说点什么吧..",false);
                dialogAgree.setOnClickBottomListener(new AgreeRefuseDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String str,Boolean view) {
                        EnlistAdd(member.getId(),str,finalStatus);
                        dialogAgree.dismiss();
                    }
                }).show();
                break;
            case R.id.person_refuse:
                // Rejection codes mirror acceptance: 1→4, 7→10, 13→16. Unknown statuses return
                // through the empty-text check, as in agree.
                Integer nstatus1=4;
                if(member==null){
                    return;
                }
                String str6="";
                String str7="";
                if(member.getEnlist()!=null){
                    if(member.getEnlist().getStatus()==1){
                        nstatus1=4;
                        str6="是否拒绝TA的应征申请？";
                        str7="*请先了解下对方，在确定是否拒绝TA的应征申请。";
                    }else if(member.getEnlist().getStatus()==7){
                        nstatus1=10;
                        str6="是否拒绝TA的恋爱申请？";
                        str7="*请先了解下对方，在确定是否拒绝TATA的恋爱申请。";
                    }else if(member.getEnlist().getStatus()==13){
                        nstatus1=16;
                        str6="是否拒绝TA的牵手申请？";
                        str7="*请先了解下对方，在确定是否拒绝TATA的牵手申请。";
                    }
                }
                final Integer finalStatuss=nstatus1;
                if(!StringUtils.isNOtNullOrEmpty(str7)){
                    return;
                }
                dialogAgree =new AgreeRefuseDialog(this,"",str6,str7,"拒绝TA的理由...",false);
                dialogAgree.setOnClickBottomListener(new AgreeRefuseDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String str,Boolean view) {
                        EnlistAdd(member.getId(),str,finalStatuss);
                        dialogAgree.dismiss();
                    }
                }).show();
                break;

        }
    }
    /**
     * Returns true and shows a dialog when a new action is blocked, checking in a fixed order: own
     * status 5 (in love), own status 6 (holding hands), own enlistNum ≥ 5, then the same three for
     * the other member. Every check applies only when no enlist record links the two users, so an
     * existing flow can always continue.
     */
    public Boolean RestrictonClick(String status){
        if(MyApplication.getMember().getStatus()==5&&member.getEnlist()==null){
            dialogok =new MainOkDialog(PersonActivity.this,"您已进入恋爱阶段，不能在"+status+"TA！");
            dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialogok.dismiss();
                }
            }).show();
            return true;
        }
        if(MyApplication.getMember().getStatus()==6&&member.getEnlist()==null){
            dialogok =new MainOkDialog(PersonActivity.this,"您已牵手成功，不能在"+status+"TA！");
            dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialogok.dismiss();
                }
            }).show();
            return true;
        }
        if(MyApplication.getMember().getEnlistNum()>=5&&member.getEnlist()==null){
            dialogok =new MainOkDialog(PersonActivity.this,"您正在应征5人，暂时不能在"+status+"TA！");
            dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialogok.dismiss();
                }
            }).show();
            return true;
        }
        // These three checks mirror the three above but read the viewed member's fields; their
        // messages name the other member.
        if(member.getStatus()==5&&member.getEnlist()==null){
            dialogok =new MainOkDialog(PersonActivity.this,"对方已进入恋爱阶段，不能"+status+"TA！");
            dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialogok.dismiss();
                }
            }).show();
            return true;
        }
        if(member.getStatus()==6&&member.getEnlist()==null){
            dialogok =new MainOkDialog(PersonActivity.this,"对方已牵手成功，不能"+status+"TA！");
            dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialogok.dismiss();
                }
            }).show();
            return true;
        }
        if(member.getEnlistNum()>=5&&member.getEnlist()==null){
            dialogok =new MainOkDialog(PersonActivity.this,"对方正在应征5人，暂不能"+status+"TA！");
            dialogok.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialogok.dismiss();
                }
            }).show();
            return true;
        }
        return false;
    }
    /**
     * Builds an eight-step timeline: apply, agree, result, then apply and agree for love, its
     * result, then apply and result for hand-holding. A step is coloured once the status reaches
     * its threshold, and failure statuses replace their step with a fork icon and a failure
     * colour.
     */
    public void setStepView(MemberEnlist enlist){
        if(enlist==null){
            stepwlin.setVisibility(View.GONE);
            stepwv.setVisibility(View.GONE);
            return;
        }
        // Thresholds in order are 1, 3, 5, 7, 9, 11, 13 and 15. For status 9, steps 0–4 are
        // coloured (1, 3, 5, 7 and 9 are all ≤ 9) and steps 5–7 are grey.
        long status=enlist.getStatus();
        System.out.println("====sataus====="+status);
        List<StepBean> stepsBeanList = new ArrayList<>();
        StepBean stepBean = new StepBean();
        stepBean.setName("申请应征");
        setColor(0,status>=1,stepBean);
        stepsBeanList.add(stepBean);

        StepBean stepBean1 = new StepBean();
        // Status 4 marks step 1 as refused. Because 4 < 5, steps 2 onward stay grey, so the line
        // stops at the refusal.
        if(status==4){
            stepBean1.setName("同意拒绝");
            stepBean1.setImg(true);
            stepBean1.setIcon(R.mipmap.fork);
            setColor(1,true,stepBean1);
            stepBean1.setNameColor(getResources().getColor(R.color.setwfail));
        }else{
            stepBean1.setName("同意应征");
            setColor(1,status>=3,stepBean1);
        }
        stepsBeanList.add(stepBean1);

        StepBean stepBean2 = new StepBean();
        if(status==6){
            stepBean2.setName("应征失败");
            stepBean2.setImg(true);
            stepBean2.setIcon(R.mipmap.fork);
            setColor(2,true,stepBean2);
            stepBean2.setNameColor(getResources().getColor(R.color.setwfail));
        }else{
            stepBean2.setName("应征成功");
            setColor(2,status>=5,stepBean2);
        }
        stepsBeanList.add(stepBean2);

        StepBean stepBean3 = new StepBean();
        stepBean3.setName("申请恋爱");
        setColor(3,status>=7,stepBean3);
        stepsBeanList.add(stepBean3);

        StepBean stepBean4 = new StepBean();
        if(status==10){
            stepBean4.setName("拒绝恋爱");
            stepBean4.setImg(true);
            stepBean4.setIcon(R.mipmap.fork);
            setColor(4,true,stepBean4);
            stepBean4.setNameColor(getResources().getColor(R.color.setwfail));
        }else{
            stepBean4.setName("同意恋爱");
            setColor(4,status>=9,stepBean4);
        }
        stepsBeanList.add(stepBean4);

        StepBean stepBean5 = new StepBean();
        if(status==12){
            stepBean5.setName("恋爱失败");
            stepBean5.setImg(true);
            stepBean5.setIcon(R.mipmap.fork);
            setColor(5,true,stepBean5);
            stepBean5.setNameColor(getResources().getColor(R.color.setwfail));
        }else{
            stepBean5.setName("恋爱成功");
            setColor(5,status>=11,stepBean5);
        }
        stepsBeanList.add(stepBean5);

        StepBean stepBean6 = new StepBean();
        stepBean6.setName("申请牵手");
        setColor(6,status>=13,stepBean6);
        stepsBeanList.add(stepBean6);

        StepBean stepBean7 = new StepBean();
        if(status==16){
            stepBean7.setName("牵手失败");
            stepBean7.setImg(true);
            stepBean7.setIcon(R.mipmap.fork);
            setColor(7,true,stepBean7);
            stepBean7.setNameColor(getResources().getColor(R.color.setwfail));
        }else{
            stepBean7.setName("牵手成功");
            setColor(7,status>=15,stepBean7);
        }

        stepsBeanList.add(stepBean7);
        // Replaces the whole list on each call; it runs only from case 1 in this class.
        stepw.setStepBeanList(stepsBeanList);
    }

    /**
     * Colours one step as reached or not. For reached steps at index 4 or more it also scrolls the
     * strip to index × 80 pixels. Steps are built in order, so the last reached one wins. Index 7
     * scrolls to 560 and then to 840.
     */
    public void setColor(Integer i,boolean b, StepBean sb){
        if(b){
            sb.setNameColor(Color.parseColor("#333333"));
            sb.setLineColor(Color.parseColor("#51B3F1"));
            if(i>=4){
                stepwh.scrollTo(i*80,0);
            }
            if(i==7){
                stepwh.scrollTo(i*120,0);
            }
        }else{
            sb.setNameColor(getResources().getColor(R.color.color_grey));
            sb.setLineColor(getResources().getColor(R.color.color_grey));
        }

    }

    /**
     * Fans ingsucc and ingfail out from `ing`, spread evenly between 0° and 50° at a radius of 200
     * pixels, or pulls them back when showflag is already true. The spacing divides by size − 1,
     * so it depends on inglist holding at least two buttons.
     */
    public void showMenu() {
        for (int i = 0; i < inglist.size(); i++) {
            TextView view = inglist.get(i);
            // 按序号把按钮均匀分布在 0 - 50 度之间
            double degree = i * (50.0/(inglist.size()-1)) ;
            // With two buttons, i = 0 gives 0° and moves by (−200, 0), while i = 1 gives 50° and
            // moves by about (−128.6, −153.2), left and up. Both axes animate together over 500 ms
            // with a bounce.
            double rad = Math.toRadians(degree);
            float radius = 200;
            float translationX = (float) (radius * Math.cos(rad));
            float translationY = (float) (radius * Math.sin(rad));
            ObjectAnimator animatorX,animatorY ;
            // When open, the animation runs from the spread offset back to 0. Otherwise it runs
            // from 0 to the offset.
            if(showflag){
                animatorX = ObjectAnimator.ofFloat(view, "translationX", -translationX, 0);
                animatorY = ObjectAnimator.ofFloat(view, "translationY", -translationY, 0);
            }else{
                animatorX = ObjectAnimator.ofFloat(view, "translationX", 0,-translationX);
                animatorY = ObjectAnimator.ofFloat(view, "translationY", 0,-translationY);
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorX, animatorY);
            set.setDuration(500);
            set.setInterpolator(new BounceInterpolator());
            set.start();
        }
        // The flag is flipped after the animations start. The handler relies on this when it calls
        // showMenu to close an open fan.
        if(showflag){
            showflag=false;
        }else {
            showflag = true;
        }
    }

    /**
     * 顶部弹出菜单
     * @param v
     */
    private void initPopWindow(View v){
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.person_popup, null,false);
        // Builds the header dropdown: report, block and evaluate for everyone, plus "abnormal
        // avatar" and "seal" for managers only.
        TextView report=contentView.findViewById(R.id.chat_report);
        TextView shield=contentView.findViewById(R.id.chat_shield);
        TextView evaluate=contentView.findViewById(R.id.chat_evaluate);
        TextView avatar=contentView.findViewById(R.id.chat_avatar);
        TextView seal=contentView.findViewById(R.id.chat_seal);
        if(!MyApplication.getMember().getIsManage()){
            avatar.setVisibility(View.GONE);
            seal.setVisibility(View.GONE);
        }
        // The final `true` makes the popup focusable, so it takes key events and outside taps
        // while open.
        PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //设置动画
        popWindow.setAnimationStyle(R.anim.popup_anim);
        //设置阴影
        popWindow.setElevation(8);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // A transparent background drawable is set so outside touches can dismiss the popup, as
        // the touch-interceptor comment above relies on.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Anchored below the menu icon, shifted 50 pixels right and 20 pixels up.
        popWindow.showAsDropDown(v, 50, -20);
        // Report asks for confirmation, then opens ReportActivity with the member's id and
        // nickname. The popup closes as soon as the dialog appears.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog =new MainDialog(PersonActivity.this,"是否确认举报该账户？");
                dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent1=new Intent(PersonActivity.this, ReportActivity.class);
                        intent1.putExtra("memberid",""+member.getId());
                        intent1.putExtra("name",member.getNickname());
                        startActivity(intent1);
                        dialog.dismiss();
                    }
                }).show();
                popWindow.dismiss();
            }
        });
        // Blocking goes through PostShield, which closes this screen on success.
        shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog =new MainDialog(PersonActivity.this,"是否确认拉黑该账户？");
                dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        PostShield(member.getId());
                        dialog.dismiss();
                    }
                }).show();
                popWindow.dismiss();
            }
        });
        evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(PersonActivity.this, EvaluateActivity.class);
                intent.putExtra("memberid",""+member.getId());
                startActivity(intent);
                popWindow.dismiss();
            }
        });
        //头像异常
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manager action. On confirm it just shows a success toast through the handler;
                // the dialog takes the member id as a string.
                AbnormalAvatarDialog dialog=new AbnormalAvatarDialog(PersonActivity.this,member.getId()+"");
                dialog.setOnClickBottomListener(new AbnormalAvatarDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String str) {
                        Message msg=new Message();
                        msg.what=2;
                        msg.obj="头像异常提示成功！";
                        handler.sendMessage(msg);
                    }
                }).show();
            }
        });
        //盖章
        seal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manager action that passes the member's current remark and id; confirming closes
                // this profile.
                SealDialog dialog=new SealDialog(PersonActivity.this,member.getRemark(),member.getId()+"");
                dialog.setOnClickBottomListener(new SealDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }
                }).show();
            }
        });
    }

    /**
     * Forwards a result from the chat screen. When chat returns 201 with a "memberid", this screen
     * returns 101 with the same id and finishes. PostShield uses the same 101 result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 200&&resultCode==201){
            String memberid=data.getStringExtra("memberid");
            Intent intent=new Intent();
            intent.putExtra("memberid",memberid);
            setResult(101,intent);
            finish();
        }
    }

    //个人信息
    public void getData(String id) {
        // Loads the member details for `id`, passing the current user's id as well. Every outcome
        // goes to the handler: message 1 only for a usable member, otherwise message 0 with a
        // reason, so the loading dialog is always closed when the callback runs.
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/member/getmemberdetails?id="+id+"&memberid="+MyApplication.getMember().getId(),new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                System.out.println("========response=list====" +response);
                JSONObject obj= JSONObject.parseObject(response);
                // Success needs a "code" of "200" compared as a string. Any other code shows the
                // server's "message" in the closing dialog.
                if(obj.containsKey("code")&&obj.getString("code").equals("200")){
                    member=obj.getObject("data",Member.class);
                    // Status 0 (account closed) and −1, 2 or 3 (unavailable) are rejected here
                    // before rendering, so case 1 never sees them.
                    if(member.getStatus()==0){
                        Message msg=new Message();
                        msg.what=0;
                        msg.obj="对方已注销！";
                        handler.sendMessage(msg);
                    }else if(member.getStatus()==-1||member.getStatus()==2||member.getStatus()==3){
                        Message msg=new Message();
                        msg.what=0;
                        msg.obj="对方用户不可用！";
                        handler.sendMessage(msg);
                    }else{
                        // An empty avatar also counts as an abnormal account. A null avatar would
                        // throw at isEmpty.
                        if(member.getAvatar().isEmpty()){
                            Message msg=new Message();
                            msg.what=0;
                            msg.obj="对方用户异常！";
                            handler.sendMessage(msg);
                        }else{
                            handler.sendEmptyMessage(1);
                        }
                    }
                }else{
                    Message msg=new Message();
                    msg.what=0;
                    msg.obj=obj.getString("message");
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object tag, String msg) {
                // Network failure gets a generic "try again later" notice whose OK closes the
                // screen.
                Message msg1=new Message();
                msg1.what=0;
                msg1.obj="用户异常，请稍后再试！";
                handler.sendMessage(msg1);
            }
        });
    }

    //拉黑
    public void PostShield(Long id) {
        // Sends status 1 for "block" with the current user as memberId and the target as
        // memberIds.
        Map<String,Object> map=new HashMap<>();
        map.put("memberId",MyApplication.getMember().getId());
        map.put("memberIds", id);
        map.put("status", 1);
        OkhttpUtils.getInstance(this).PostJSON("http://api.example:9803/camel/business/shield/add",map,new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=list====" +response);
                JSONObject obj= JSONObject.parseObject(response);
                // On success it posts a toast, returns 101 with the blocked id, and finishes
                // directly from the callback. A non-200 response or a failure does nothing
                // visible.
                if(obj.containsKey("code")&&obj.getString("code").equals("200")){
                    Message msg=new Message();
                    msg.what=2;
                    msg.obj="拉黑成功!";
                    handler.sendMessage(msg);
                    Intent intent=new Intent();
                    intent.putExtra("memberid",""+id);
                    setResult(101,intent);
                    finish();
                }
            }
            @Override
            public void onFail(Object tag, String msg) {
            }
        });
    }

    //关注取消
    public void FollowAddCancel(Integer status,Long ids) {
        // Status 1 follows and 0 unfollows. The response is parsed but not acted on, so the local
        // state set by the click stays whatever the server answers.
        Map<String,Object> map=new HashMap<>();
        map.put("memberId",MyApplication.getMember().getId());
        map.put("memberIds",ids);
        map.put("status",status);
        OkhttpUtils.getInstance(this).PostJSON("http://api.example:9803/camel/business/follow/addcancel",map,new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====" +response);
                JSONObject obj= JSONObject.parseObject(response);
                if(obj.containsKey("code")&&obj.getString("code").equals("200")){
                }
            }
            @Override
            public void onFail(Object tag, String msg) {
            }
        });
    }

    //心动互选
    public void HeartAdd(Long id,Integer status) {
        // Status 1 sends a heart and 0 withdraws it. The server's data.status becomes
        // member.heartStatus, and message 3 then redraws the button.
        Map<String,Object> map=new HashMap<>();
        map.put("memberId",MyApplication.getMember().getId());
        map.put("memberIds",id);
        map.put("status",status);
        OkhttpUtils.getInstance(this).PostJSON("http://api.example:9803/camel/business/heart/add",map,new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====" +response);
                JSONObject obj= JSONObject.parseObject(response);
                if(obj.containsKey("code")&&obj.getString("code").equals("200")){
                    // The stored value comes from the server reply rather than the requested
                    // status, so the label follows what the server recorded.
                    JSONObject data=obj.getJSONObject("data");
                    member.setHeartStatus(data.getInteger("status"));
                    handler.sendEmptyMessage(3);
                }else{
                    Message msg=new Message();
                    msg.what=2;
                    msg.obj=obj.getString("message");
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onFail(Object tag, String msg) {
                Message msg1=new Message();
                msg1.what=2;
                msg1.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg1);
            }
        });
    }

    //应征互选
    public void EnlistAdd(Long id,String content,Integer status) {
        // Posts an enlist-flow transition with the chosen status code and text. The callers' codes
        // are 1/7/13 (requests), 3/9/15 (accept), 4/10/16 (refuse), 5/6 and 11/12 (confirm success
        // or failure).
        Map map=new HashMap<>();
        map.put("memberId",MyApplication.getMember().getId());
        map.put("memberIds",id);
        map.put("content",content);
        map.put("status",status);
        System.out.println("=====map====="+map);
        OkhttpUtils.getInstance(this).PostJSON("http://api.example:9803/camel/business/enlist/add",map,new HttpCallBack<String>() {

            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====" +response);
                JSONObject obj= JSONObject.parseObject(response);
                // On success the returned record replaces member.enlist, and message 3 is posted
                // before the toast so the buttons update first.
                if(obj.containsKey("code")&&obj.getString("code").equals("200")){
                    MemberEnlist enlist1 =obj.getObject("data",MemberEnlist.class);
                    member.setEnlist(enlist1);
                    handler.sendEmptyMessage(3);

                    Message msg1=new Message();
                    msg1.what=2;
                    // The toast text follows the returned status. For example, 7 gives "love
                    // request sent", and 15 gives "hand-holding succeeded". Statuses not listed
                    // leave obj null.
                    if(enlist1.getStatus()==1){
                        msg1.obj="应征已发送，等待对方回复！";
                    }else if(enlist1.getStatus()==4){
                        msg1.obj="抱歉，对方拒绝应征！";
                    }else if(enlist1.getStatus()==5){
                        msg1.obj="应征成功，快去见面聊一聊吧！";
                    }else if(enlist1.getStatus()==7){
                        msg1.obj="恋爱已发送，等待对方回复！";
                    }else if(enlist1.getStatus()==10){
                        msg1.obj="抱歉，对方拒绝恋爱";
                    }else if(enlist1.getStatus()==11){
                        msg1.obj="恭喜你们恋爱成功！";
                    }else if(enlist1.getStatus()==13){
                        msg1.obj="牵手已发送，等待对方回复";
                    }else if(enlist1.getStatus()==15){
                        msg1.obj="恭喜，你们牵手成功！";
                    }else if(enlist1.getStatus()==16){
                        msg1.obj="抱歉，对方牵手失败！";
                    }
                    // For the confirmations (requested 5 or 11) the text is chosen again from the
                    // returned status. Sending 5 and getting 3 back means only this side has
                    // confirmed, so it reads "waiting for the other side".
                    if(status==5){
                        if(enlist1.getStatus()==3){
                            msg1.obj="等待对方确认！";
                        }else if(enlist1.getStatus()==5){
                            msg1.obj="应征成功，快去见面聊一聊吧！";
                        }else if(enlist1.getStatus()==6){
                            msg1.obj="抱歉，对方应征失败！";
                        }else if(enlist1.getStatus()==7){
                            msg1.obj="对方申请了恋爱！";
                        }
                    }
                    if(status==11){
                        if(enlist1.getStatus()==9){
                            msg1.obj="等待对方确认！";
                        }else if(enlist1.getStatus()==11){
                            msg1.obj="恋爱成功，快去见面聊一聊吧！";
                        }else if(enlist1.getStatus()==12){
                            msg1.obj="抱歉，对方恋爱失败！";
                        }else if(enlist1.getStatus()==13){
                            msg1.obj="对方申请了牵手！";
                        }
                    }

                    // No toast is posted when no text matched, for example when status 9 is
                    // returned for a non-confirmation request.
                    if(msg1.obj!=null){
                        handler.sendMessage(msg1);
                    }
                }else{
                    Message msg=new Message();
                    msg.what=2;
                    msg.obj=obj.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String msg) {
                // Failures only toast. member.enlist is left unchanged, so the buttons keep their
                // previous state.
                Message msg1=new Message();
                msg1.what=2;
                msg1.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg1);
            }
        });
    }

}
