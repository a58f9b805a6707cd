package ce.com.cenewbluesdk.connect;

/**
 * How often and how soon a lost link is tried again.
 */
public interface ReconnectMode {

    int getConnectTimes();

    long getConnectIntervalTime();

    void clearConnectTimes();

    void addConnectTimes();

    boolean needTempConnect();

    void resetTempConnect();

    void clearTempConnect();
}
