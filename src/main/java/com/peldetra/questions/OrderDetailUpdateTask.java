/*
 * Fills the order detail screen from orderInfo once it has loaded, after closing any loading
 * dialog. Order type "0" is shown as a test-set purchase and any other type as an answer purchase.
 * Pay state "0" shows unpaid, with the pay area visible and the goto link hidden; any other state
 * shows paid, with the reverse.
 */
package com.peldetra.questions;

import android.view.View;

class OrderDetailUpdateTask implements Runnable
{
    final TestPaperOrderDetailActivity activity;

    OrderDetailUpdateTask(TestPaperOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {

        if (activity.loadingDialog != null)
        {
            activity.loadingDialog.dismiss();
        }

        // 初始化视图
        activity.orderNoText.setText(activity.orderInfo.getOrderNo());
        // orderInfo, getOrderType and getPayState must be non-null here, or equals throws.
        if (activity.orderInfo.getOrderType().equals("0"))
        {
            activity.orderTypeText.setText("套题购买");
        }
        else
        {
            activity.orderTypeText.setText("答案购买");
        }
        // "0"代表未支付
        if (activity.orderInfo.getPayState().equals("0"))
        {
            activity.orderStateText.setText("未支付");
            activity.payLayout.setVisibility(View.VISIBLE);
            activity.gotoText.setVisibility(View.GONE);
        }
        else
        {
            activity.orderStateText.setText("已支付");
            activity.payLayout.setVisibility(View.GONE);
            activity.gotoText.setVisibility(View.VISIBLE);
        }
        activity.orderTimeText.setText(activity.orderInfo.getOrderTime());

        activity.orderTitleText.setText(activity.orderInfo.getTitle());
        activity.orderCourseText.setText(activity.orderInfo.getCourse());
        activity.orderGradeText.setText(activity.orderInfo.getGrade());
        activity.examVersionText.setText(activity.orderInfo.getVersion());
        activity.priceText.setText(activity.orderInfo.getPrice());
        activity.totalFeeText.setText(activity.orderInfo.getTotalFee());

    }
}
