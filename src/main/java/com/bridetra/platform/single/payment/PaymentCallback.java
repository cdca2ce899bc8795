/*
 * Contract for orders that can query their server status and submit themselves.
 */
package com.bridetra.platform.single.payment;

import com.bridetra.platform.single.net.PayCallback;

public abstract interface PaymentCallback
{
  public abstract void query();

  public abstract void submit(PayCallback payCallback);
}
