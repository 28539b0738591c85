// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.sdk.ResultStatus.
package com.alipay.android.app.sdk;

/**
 * Status codes of a pay and their texts.
 */
public enum ResultStatus
{
    SUCCEEDED(9000, "支付成功"), HANDLING(8000, "正在处理中"), FAILED(4000, "支付失败"),
    CANCELED(6001, "用户中途取消"), NETWORK_ERROR(6002, "网络连接出错");

    private final int status;
    private final String msg;

    ResultStatus(int status, String msg)
    {
        this.status = status;
        this.msg = msg;
    }

    /**
     * @return the status of code, FAILED for an unknown code
     */
    public static ResultStatus getResultState(int code)
    {
        for (ResultStatus s : values())
        {
            if (s.status == code)
                return s;
        }
        return FAILED;
    }

    public int getStatus()
    {
        return status;
    }

    public String getMsg()
    {
        return msg;
    }
}
