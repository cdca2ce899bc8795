/*
 * Stores the inherited prefix12 under "feetype" in the bundle, then passes bundle, callback and
 * context to a new PaymentController.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import com.unicom.wounipaysms.callback.PayCallback;

public final class FeeTypeRequest extends SmsCommandParams
{
    public FeeTypeRequest(Bundle bundle, PayCallback callback, Context context)
    {
        super(bundle);
        bundle.putString("feetype", prefix12);
        new PaymentController(bundle, callback, context);
    }
}
