/*
 * Counts reconnect attempts to pick a delay from a table, and separately keeps a countdown of five
 * extra attempts after each disconnect.
 */
package ce.com.cenewbluesdk.connect;

public class ReconnectModeA implements ReconnectMode {
    private final int defTempConnectTime = 5;//每次断开后，补尝试连接的次数
    private int tempConnectTime = defTempConnectTime;//每次断开后，补尝试连接的次数
    private int connectTimes = 0;
    //重连间隔时间表，每重连10次换下一个间隔
    private long[] interval = {2000, 5000, 5000, 5000};

    @Override
    public int getConnectTimes() {
        return connectTimes;
    }

    @Override
    public long getConnectIntervalTime() {
        // Ten attempts per step, capped at index 3: connectTimes 25 gives index 2, so 5000 ms,
        // while below 10 it is 2000 ms.
        int index = connectTimes / 10;
        index = index > 3 ? 3 : index;
        return interval[index];
    }

    @Override
    public void clearConnectTimes() {
        connectTimes = 0;
    }

    @Override
    public void addConnectTimes() {
        connectTimes++;
    }

    @Override
    public boolean needTempConnect() {
        // Decrements before testing, so after a reset it returns true five times; after
        // clearTempConnect it returns false at once.
        tempConnectTime--;
        return (tempConnectTime >= 0);
    }

    @Override
    public void resetTempConnect() {
        tempConnectTime = defTempConnectTime;
    }

    @Override
    public void clearTempConnect() {
        tempConnectTime = -1;
    }
}
