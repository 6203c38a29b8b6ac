/*
 * Lists enrollment records as rows: each OrderRecordInfo is bound into a new enroll_count_item
 * view showing name, age, gender, phone, order number, status and time. Coded values become
 * readable labels in getView. The phone text gets an OrderTelClickListener and the phone icon an
 * OrderPhoneClickListener. Both read this adapter's items and context to open the dialer for the
 * record's number.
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
import com.peldetra.model.OrderRecordInfo;

import java.text.DecimalFormat;
import java.util.List;

public class OrderEnrollAdapter extends BaseAdapter {

    /**
     * Package-visible so OrderTelClickListener and OrderPhoneClickListener can fetch the record
     * and launch the dial intent.
     */
    Context context;
    List items;

    public OrderEnrollAdapter(Context context, List items) {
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
            nameView.setText(((OrderRecordInfo) items.get(position)).getUserName());

            if (((OrderRecordInfo) items.get(position)).getAge() != null) {
                ageView.setText(((OrderRecordInfo) items.get(position)).getAge());
            } else {
                ageView.setText("");
            }
            // Code "1" gives the male label, "0" the female one, and any other value an empty
            // field. A null gender throws, and the catch leaves the rest of the row unfilled.
            if (((OrderRecordInfo) items.get(position)).getGender().toString().equals("1")) {
                genderView.setText("男");
            } else if (((OrderRecordInfo) items.get(position)).getGender().toString().equals("0")) {
                genderView.setText("女");
            } else {
                genderView.setText("");
            }
            telView.setText(((OrderRecordInfo) items.get(position)).getTel());
            // A stored order number is displayed verbatim, with no prefix. The string "null"
            // counts as absent, as do null and empty.
            if (((OrderRecordInfo) items.get(position)).getOrderNumber() != null
                    && !((OrderRecordInfo) items.get(position)).getOrderNumber().equals("")
                    && !((OrderRecordInfo) items.get(position)).getOrderNumber().equals("null")) {
                orderIdView.setText(((OrderRecordInfo) items.get(position)).getOrderNumber());
            } else {
                // Short numeric ids are padded with leading zeros to eight digits, so "45" shows
                // as "00000045" after the prefix. Ids of eight or more characters, and empty ids,
                // appear unchanged.
                if (((OrderRecordInfo) items.get(position)).getOrderId().toString().length() < 8
                        && !((OrderRecordInfo) items.get(position)).getOrderId().toString().equals("")) {
                    // A non-digit id makes parseInt throw, so status, time and both click
                    // listeners are skipped for this row.
                    int id = Integer.parseInt(((OrderRecordInfo) items.get(position)).getOrderId());
                    DecimalFormat df = new DecimalFormat("00000000");
                    String orderId = df.format(id);
                    orderIdView.setText("订单号：" + orderId);
                } else {
                    orderIdView.setText("订单号：" + ((OrderRecordInfo) items.get(position)).getOrderId().toString());
                }
            }
            // Codes "0", "1", "2" and "3" become enrolled, approved, paid and cancelled. An
            // unknown code leaves the status view's inflated text.
            if (((OrderRecordInfo) items.get(position)).getStatus().equals("0")) {
                statusView.setText("报名成功");
            } else if (((OrderRecordInfo) items.get(position)).getStatus().equals("1")) {
                statusView.setText("审核通过");
            } else if (((OrderRecordInfo) items.get(position)).getStatus().equals("2")) {
                statusView.setText("支付完成");
            } else if (((OrderRecordInfo) items.get(position)).getStatus().equals("3")) {
                statusView.setText("已取消");
            }
            timeView.setText(((OrderRecordInfo) items.get(position)).getTime());
            // Each listener stores only the position and looks up the record when tapped; both
            // open the dialer with the same number.
            telView.setOnClickListener(new OrderTelClickListener(this, position));
            phoneView.setOnClickListener(new OrderPhoneClickListener(this, position));

        } catch (Exception e) {
            // The exception is printed, and the row comes back with the fields filled before the
            // failure.
            e.printStackTrace();
        }
        return view;
    }
}
