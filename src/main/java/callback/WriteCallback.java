package callback;

import com.brisarel.tag.watch.cgm.ble.exception.BleException;

/**
 * A write, reported per packet: current of total packets, and the packet just written. A write
 * that fits one packet reports (1, 1, data).
 */
public abstract class WriteCallback {
    public abstract void onSuccess(int current, int total, byte[] justWrite);

    public abstract void onError(BleException e);
}
