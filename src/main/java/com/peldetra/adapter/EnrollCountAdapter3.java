/*
 * List adapter that shows AuditionInfo entries with name, age, gender, phone, order number, pay
 * status and time. getView inflates a fresh enroll_count_item row on every call and does not reuse
 * the recycled view. Clicks on the phone text and the phone icon go to CallTeacherDialListener and
 * CallTeacherListener, each given this adapter and the row position. A null or empty list gives
 * zero rows.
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
import com.peldetra.model.AuditionInfo;

import java.text.DecimalFormat;
import java.util.List;

public class EnrollCountAdapter3 extends BaseAdapter {

	Context context;

	List items;

	public EnrollCountAdapter3(Context context, List items) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Because each call inflates anew, nothing carries over between rows: a field the binding
		// below never reaches keeps the layout's default text.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.enroll_count_item, null);

		TextView nameTv = (TextView) convertView
				.findViewById(R.id.user_name_tv);

		TextView ageTv = (TextView) convertView
				.findViewById(R.id.age_tv);

		TextView genderTv = (TextView) convertView
				.findViewById(R.id.gender_tv);

		TextView telTv = (TextView) convertView
				.findViewById(R.id.tel_tv);

		TextView orderIdTv = (TextView) convertView

		.findViewById(R.id.orderId_tv);

		TextView timeTv = (TextView) convertView

		.findViewById(R.id.time_tv);

		ImageView phoneIv = (ImageView) convertView
				.findViewById(R.id.phone_iv);

		TextView statusTv = (TextView) convertView
				.findViewById(R.id.order_status);

		try {

			nameTv.setText(((AuditionInfo) items.get(position)).getUserName());

			ageTv.setText(((AuditionInfo) items.get(position)).getAge());

			// Gender code "1" shows 男 and "0" shows 女; any other value clears the text. A null
			// gender throws here, and the catch below stops the rest of the binding.
			if (((AuditionInfo) items.get(
					position)).getGender().toString().equals("1")) {

				genderTv.setText("男");

			} else if (((AuditionInfo) items.get(
					position)).getGender().toString().equals("0")) {

				genderTv.setText("女");

			} else {

				genderTv.setText("");

			}

			telTv.setText(((AuditionInfo) items.get(position)).getTel());

			// A non-empty orderId wins and is shown with the 订单号 prefix; only a null or empty
			// orderId falls back to orderNo.
			if (((AuditionInfo) items.get(
					position)).getOrderId() != null
					&& !((AuditionInfo) items.get(
							position)).getOrderId().equals("")) {

				orderIdTv.setText("订单号："
						+ ((AuditionInfo) items.get(
								position)).getOrderId());

			} else {

				// A non-empty numeric orderNo shorter than 8 characters is parsed as an int and
				// zero-padded to 8 digits, e.g. "123" becomes "00000123". Other values are shown
				// unchanged.
				if (((AuditionInfo) items.get(
						position)).getOrderNo().toString()
						.length() < 8
						&& !((AuditionInfo) items.get(position))
								.getOrderNo().toString().equals("")
						&& ((AuditionInfo) items.get(position))
								.getOrderNo().toString().matches("[+-]?\\d+")) {

					// Only a short numeric orderNo reaches here.
					int orderId = Integer
							.parseInt(((AuditionInfo) items
									.get(position)).getOrderNo());

					// The pattern of eight zeros pads to at least eight digits, so a negative
					// value such as "-12" formats as "-00000012".
					DecimalFormat df = new DecimalFormat(
							"00000000");

					orderIdTv.setText("订单号：" + df.format(orderId));

				} else {

					orderIdTv.setText("订单号："
							+ ((AuditionInfo) items
									.get(position)).getOrderNo().toString());

				}

			}

			// Pay status "-1", "0" and "1" map to failed, unpaid and paid; any other value leaves
			// the label at the layout's default text, and a null status throws and ends the
			// binding.
			if (((AuditionInfo) items.get(
					position)).getPayStatus().equals("-1")) {

				statusTv.setText("支付失败");

			} else if (((AuditionInfo) items.get(
					position)).getPayStatus().equals("0")) {

				statusTv.setText("未支付");

			} else if (((AuditionInfo) items.get(
					position)).getPayStatus().equals("1")) {

				statusTv.setText("支付成功");

			}

			timeTv.setText(((AuditionInfo) items.get(position)).getTime());

			telTv.setOnClickListener(new CallTeacherDialListener(

			EnrollCountAdapter3.this, position));

			phoneIv.setOnClickListener(new CallTeacherListener(this,

			position));

		} catch (Exception exc) {

			// The exception is only printed, and the partly filled row is still returned.
			exc.printStackTrace();

		}

		return convertView;
	}

}
