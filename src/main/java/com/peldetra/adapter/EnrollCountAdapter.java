/*
 * Shows the people enrolled through orders: each OrderDetailInfo becomes a freshly inflated row
 * with name, age, gender, phone, order number, status and time. getView translates the coded
 * fields into labels. It attaches EnrollTelClickListener to the phone text and
 * EnrollPhoneClickListener to the phone icon. Both listeners read items and context straight from
 * this adapter to open the dialer for that row's number.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.OrderDetailInfo;

import java.text.DecimalFormat;
import java.util.List;

public class EnrollCountAdapter extends BaseAdapter {

    /**
     * Package-visible so the two dial listeners can look up the tapped order and start the dialer
     * from this context.
     */
    Context context;
    List items;
    public EnrollCountAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.enroll_count_item, null);
        TextView nameView = (TextView) view.findViewById(R.id.user_name_tv);
        TextView ageView = (TextView) view.findViewById(R.id.age_tv);
        TextView genderView = (TextView) view.findViewById(R.id.gender_tv);
        TextView telView = (TextView) view.findViewById(R.id.tel_tv);
        TextView orderIdView = (TextView) view.findViewById(R.id.orderId_tv);
        TextView timeView = (TextView) view.findViewById(R.id.time_tv);
        ImageView phoneView = (ImageView) view.findViewById(R.id.phone_iv);
        TextView statusView = (TextView) view.findViewById(R.id.order_status);
        try {
            nameView.setText(((OrderDetailInfo) items.get(position)).getUserName());
            if (((OrderDetailInfo) items.get(position)).getAge() != null) {
                ageView.setText(((OrderDetailInfo) items.get(position)).getAge());
            } else {
                ageView.setText("");
            }
            // Gender "1" shows the male label and "0" the female one; anything else leaves the
            // field blank. A null gender throws on toString, and the catch then leaves the later
            // fields of the row unset.
            if (((OrderDetailInfo) items.get(position)).getGender().toString().equals("1")) {
                genderView.setText("男");
            } else if (((OrderDetailInfo) items.get(position)).getGender().toString().equals("0")) {
                genderView.setText("女");
            } else {
                genderView.setText("");
            }
            telView.setText(((OrderDetailInfo) items.get(position)).getTel());
            // A real order number is shown as is, without the prefix. The literal text "null" is
            // treated as missing, just like null and empty.
            if (((OrderDetailInfo) items.get(position)).getOrderNumber() != null
                    && !((OrderDetailInfo) items.get(position)).getOrderNumber().equals("")
                    && !((OrderDetailInfo) items.get(position)).getOrderNumber().equals("null")) {
                orderIdView.setText(((OrderDetailInfo) items.get(position)).getOrderNumber());
            } else {
                // Otherwise a numeric id shorter than eight characters is zero-padded to eight
                // digits, so "123" becomes "00000123" after the prefix. Ids of eight or more
                // characters, and empty ids, are shown unpadded.
                if (((OrderDetailInfo) items.get(position)).getOrderId().toString().length() < 8
                        && !((OrderDetailInfo) items.get(position)).getOrderId().toString().equals("")) {
                    // parseInt throws on non-digit ids. The catch then skips status, time and both
                    // listeners for this row.
                    int id = Integer.parseInt(((OrderDetailInfo) items.get(position)).getOrderId());
                    DecimalFormat df = new DecimalFormat("00000000");
                    String orderId = df.format(id);
                    orderIdView.setText("订单号：" + orderId);
                } else {
                    orderIdView.setText("订单号：" + ((OrderDetailInfo) items.get(position)).getOrderId().toString());
                }
            }
            // Status codes "0" to "3" map to enrolled, approved, paid and cancelled. Any other
            // code leaves the status view as inflated.
            if (((OrderDetailInfo) items.get(position)).getStatus().equals("0")) {
                statusView.setText("报名成功");
            } else if (((OrderDetailInfo) items.get(position)).getStatus().equals("1")) {
                statusView.setText("审核通过");
            } else if (((OrderDetailInfo) items.get(position)).getStatus().equals("2")) {
                statusView.setText("支付完成");
            } else if (((OrderDetailInfo) items.get(position)).getStatus().equals("3")) {
                statusView.setText("已取消");
            }
            timeView.setText(((OrderDetailInfo) items.get(position)).getTime());
            // Both listeners dial the same number; each keeps only the position and reads the
            // order when tapped.
            telView.setOnClickListener(new EnrollTelClickListener(this, position));
            phoneView.setOnClickListener(new EnrollPhoneClickListener(this, position));
        } catch (Exception e) {
            // Errors are printed, and the row is returned with whatever fields were set before the
            // failure.
            e.printStackTrace();
        }
        return view;
    }
}
