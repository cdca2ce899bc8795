package unnamed;

import android.os.Bundle;

/**
 * Base of the requests that end in an SMS payment command.
 */
public class SmsCommandParams
{
    /** Fee type of an SMS payment (PayRequestParams status 1). */
    protected final String prefix12 = "1";

    public SmsCommandParams(Bundle bundle)
    {
    }
}
