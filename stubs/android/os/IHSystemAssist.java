/*
 * Unlike an AIDL-generated binder interface, this one extends no IInterface and has no Stub or
 * asBinder, so the manager calls HSystemAssistService directly in the same process and no binder
 * transaction takes place.
 */
package android.os;

/**
 * Stand-in: the watch ROM's "hsystemassist" binder interface, which only the custom ROM provides.
 * It holds the calls that android.app.HSystemAssistManager makes; android.app.HSystemAssistService
 * answers them here.
 */
public interface IHSystemAssist {
    boolean getThirdAppBindingState() throws RemoteException;
    void setThirdAppBindingState(boolean enable) throws RemoteException;
    boolean getHsystemData(String pkg, int type) throws RemoteException;
    void setHsystemData(String pkg, boolean isAdd, int type) throws RemoteException;
    void updateGoHomeStatus(boolean goHome) throws RemoteException;
    void setSwitchWatch(int pos) throws RemoteException;
    int getSwitchWatch() throws RemoteException;
    void setDefTheme(String packName) throws RemoteException;
    void setZoomWatch(int index) throws RemoteException;
    int getZoomWatch() throws RemoteException;
    void setEnableRunning(String packName, boolean isSelect) throws RemoteException;
    boolean isEnableRunning(String packName) throws RemoteException;
    void setEnableAccelerate(boolean isEnable) throws RemoteException;
    void resetFactory() throws RemoteException;
    void shutdownWatch() throws RemoteException;
    boolean ble(boolean isOpen) throws RemoteException;
    void openNetwork() throws RemoteException;
    void installedPackages(String packName) throws RemoteException;
    void grantRuntimePermission(String packageName, String permission) throws RemoteException;
    void setEnableSetp(boolean isOpen) throws RemoteException;
    int getSetpCount() throws RemoteException;
    void addPWhite(String pkg) throws RemoteException;
    void modifyContactBlack(boolean isAdd, String name) throws RemoteException;
    void endCall() throws RemoteException;
    void killThirdAppList(boolean isKillThirdApp) throws RemoteException;
    void bootAnimationComplete() throws RemoteException;
    String getContactWhiteStr() throws RemoteException;
    String getHsystemDataByType(int type) throws RemoteException;
    void setLocationEnabled(int mode) throws RemoteException;
    void applay() throws RemoteException;
}
