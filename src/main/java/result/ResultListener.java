/*
 * A callback that receives a result code together with its info.
 */
package result;

import data.ResultInfo;

public interface ResultListener {
    void onResult(int resultCode, ResultInfo info);
}
