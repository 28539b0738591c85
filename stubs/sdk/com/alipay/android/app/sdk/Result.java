// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.sdk.Result.
package com.alipay.android.app.sdk;

/**
 * The result of a pay, in the SDK's text form resultStatus={code};memo={text};result={text}.
 */
public class Result
{
    private static Result payResult;

    private final int status;
    private final String memo;
    private final String result;

    private Result(int status, String memo, String result)
    {
        this.status = status;
        this.memo = memo;
        this.result = result;
    }

    public static Result parseResult(int status, String memo, String result)
    {
        return new Result(status, memo, result);
    }

    /**
     * Stores the result the waiting pay returns.
     */
    public static synchronized void setPayResult(Result result)
    {
        payResult = result;
    }

    public static synchronized Result getPayResult()
    {
        return payResult;
    }

    @Override
    public String toString()
    {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
