/*
 * Renders violation_item rows from a fastjson array in one of two shapes, chosen by dataType. With
 * "mem", each row reads avatar, nickname, sex, age, num and status. With any other value, it reads
 * the im-prefixed versions of those keys, except num, and uses a different count label. The avatar
 * URL goes through FileUpdateServerUtils.replaceUrl before Glide loads it, and the tag line is
 * built by StringUtils.getMemeberTAG with "|" as the separator. Status codes -1, 0, 2 and 3 get
 * the e6e6e6 border, and every other code gets the f7bb97 border. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.valbetro.xqj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViolationAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private JSONArray beanList;
    /**
     * Fixed at construction. getView calls equals on it, so a null value throws there instead of
     * reaching the else branch.
     */
    String dataType;
    Context context;
    public ViolationAdapter(Context context,JSONArray beanList,String dataType) {
        this.beanList = beanList;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataType = dataType;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.violation_item, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.vio_avatar);
            holder.name = convertView.findViewById(R.id.vio_name);
            holder.text = convertView.findViewById(R.id.vio_text);
            holder.num = convertView.findViewById(R.id.vio_num);
            holder.status = convertView.findViewById(R.id.vio_status);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject jsonObject = beanList.getJSONObject(position);
        if (jsonObject != null) {
            // This is an exact, case-sensitive match on "mem"; any other value takes the
            // im-prefixed branch.
            if (dataType.equals("mem")) {
                // Glide starts from the application context, so the request is tied to the
                // application's lifecycle rather than the screen's. The nimg image is shown if the
                // load fails.
                Glide.with(MyApplication.getContext()).load
                        (FileUpdateServerUtils.replaceUrl(jsonObject.getString("avatar"))).error
                        (R.mipmap.nimg).into(holder.avatar);
                holder.name.setText(jsonObject.getString("nickname"));
                // Only sex and age feed the tag line; the three trailing arguments are passed as
                // null.
                holder.text.setText(StringUtils.getMemeberTAG("|",jsonObject.getString("sex"),jsonObject.getString("age"),null,null,null));

                // The count is concatenated as a string, so a missing "num" shows the text null
                // inside the label.
                holder.num.setText("违规："+jsonObject.getString("num")+"次");
                // getInteger is called again for each comparison, and a missing "status" throws on
                // the first unboxing. For example, status 3 fails the -1, 0 and 2 tests and then
                // gets the same text and grey border as 2. Status 1 falls through to the final
                // branch.
                if (jsonObject.getInteger("status") == -1) {
                    holder.status.setText("不显示");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else if (jsonObject.getInteger("status") == 0) {
                    holder.status.setText("注销");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else if (jsonObject.getInteger("status") == 2) {
                    holder.status.setText("停用");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else if (jsonObject.getInteger("status") == 3) {
                    holder.status.setText("停用");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else {
                    holder.status.setText("查看");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_f7bb97));
                }
            }else {
                // This mirrors the mem branch with im-prefixed keys for avatar, nickname, sex and
                // age; the count below still reads the unprefixed "num".
                Glide.with(MyApplication.getContext()).load
                        (FileUpdateServerUtils.replaceUrl(jsonObject.getString("imAvatar"))).error
                        (R.mipmap.nimg).into(holder.avatar);
                holder.name.setText(jsonObject.getString("imNickname"));
                holder.text.setText(StringUtils.getMemeberTAG("|",jsonObject.getString("imSex"),jsonObject.getString("imAge"),null,null,null));
                holder.num.setText("触发："+jsonObject.getString("num")+"次");
                // This applies the same status-to-label mapping as the mem branch, using
                // "imStatus" instead.
                if (jsonObject.getInteger("imStatus") == -1) {
                    holder.status.setText("不显示");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else if (jsonObject.getInteger("imStatus") == 0) {
                    holder.status.setText("注销");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else if (jsonObject.getInteger("imStatus") == 2) {
                    holder.status.setText("停用");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else if (jsonObject.getInteger("imStatus") == 3) {
                    holder.status.setText("停用");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_e6e6e6));
                }else {
                    holder.status.setText("查看");
                    holder.status.setBackground(context.getDrawable(R.drawable.border_f7bb97));
                }
            }
        }

        return convertView;
    }


    class ViewHolder {
        RoundedImageView avatar;
        TextView name,text,num,status;
    }
}
