// Stand-in for androidx.activity's activity result: the result code and data intent that an
// activity started for result sent back.
package results;

import android.content.Intent;

public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
