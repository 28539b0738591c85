/*
 * Adapts a list of Message objects for a chat ListView, using a left-side layout for incoming
 * messages and a right-side layout otherwise. Each row shows the date and the text, with emoticon
 * codes turned into image spans by an ExpressionUtil scan done inline here.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.Message;

import java.util.List;

public class ListContentAdapter extends BaseAdapter
{

    private Context context;
    /**
     * This is a raw list; every element must be a Message, because getView casts without checking.
     */
    private List listMsg;

    public ListContentAdapter(Context context, List listMsg) {
        this.context = context;
        this.listMsg = listMsg;
    }

    @Override
    public int getCount() {
        return listMsg.size();
    }

    @Override
    public Object getItem(final int position) {
        return listMsg.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        // Each call inflates a new row. Messages whose getFrom() is "IN" get the left layout; any
        // other sender gets the right.
        View view = null;
        if (((Message) listMsg.get(position)).getFrom().equals("IN")) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_main_left_view, null);
        } else {
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_main_right_view, null);
        }

        TextView txtDate = (TextView) view.findViewById(R.id.txt_date);
        TextView txtMsg = (TextView) view.findViewById(R.id.txt_msg);

        txtDate.setText(((Message) listMsg.get(position)).getDate());

        String msgtxt = ((Message) listMsg.get(position)).getMsg();
        int length = msgtxt.length();
        // Empty text skips the scan; otherwise ExpressionUtil would get zero-length arrays and
        // reading mFaceId[0] would go out of bounds.
        if (length > 0)
        {
            ExpressionUtil expressionUtil = new ExpressionUtil(length);
            expressionUtil.checkFaceStr(msgtxt, 0);

            int[] mFaceId = expressionUtil.getmFaceId();
            int[] mFacePosition = expressionUtil.getmFacePosition();

            if (-1 != mFaceId[0])
            {
                SpannableString spannableString = new SpannableString(msgtxt);

                for (int i = 0; i < length; i++)
                {
                    if (-1 != mFaceId[i])
                    {
                        // The span ends at the start plus the code's length. A four-character code
                        // at position 3 spans 3 to 7, covering indices 3 through 6.
                        spannableString
                                .setSpan(
                                        new ImageSpan(context,
                                                XiaoAExpressionItemsContant.ICONS[mFaceId[i]]),
                                        mFacePosition[i],
                                        mFacePosition[i]
                                                + XiaoAExpressionItemsContant.ITEMS[mFaceId[i]]
                                                        .length(),
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }

                txtMsg.setText(spannableString);

                return view;
            }
            {
                txtMsg.setText(msgtxt);
            }

        } else
        {
            txtMsg.setText(msgtxt);
        }

        return view;
    }

}
