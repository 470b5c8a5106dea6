/*
 * Serves the manager's calls in-process. install() builds one instance on the application context
 * and registers it through the framework registry's private registerService, using a static
 * fetcher that wraps it in a single HSystemAssistManager, so every
 * getSystemService("hsystemassist") lookup reaches this one object. The state-keeping methods lock
 * on the instance. The settings, Bluetooth and Wi-Fi calls go straight to the context's content
 * resolver and system services without that lock. resetFactory only clears the fields and records
 * itself, so settings already written and the radios stay as they are.
 */
package android.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.IHSystemAssist;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in: the watch ROM's "hsystemassist" system service, which only the custom ROM provides.
 * install() registers it with the framework's service registry (under Robolectric), so
 * Context.getSystemService("hsystemassist") hands out an HSystemAssistManager over it. It keeps
 * the third-app bind state, the per-type package lists and the watch settings, writes the
 * settings the manager reads back, switches Bluetooth and Wi-Fi, and records the commands that
 * act on the device itself (factory reset, shutdown, end call ...) in {@link #commands}.
 */
public final class HSystemAssistService implements IHSystemAssist {
    public static final String NAME = "hsystemassist";

    private final Context context;
    private boolean thirdAppBindingState;
    private final Map<Integer, Set<String>> data = new HashMap<>();
    private final Set<String> running = new LinkedHashSet<>();
    private int switchWatch;
    private int zoomWatch;
    private String defTheme = "";
    /** Commands on the device itself, in the order received. */
    public final List<String> commands = new ArrayList<>();

    private HSystemAssistService(Context context) {
        this.context = context;
    }

    /** Registers a fresh service under "hsystemassist" and returns it. */
    public static HSystemAssistService install(Context context) {
        HSystemAssistService service = new HSystemAssistService(context.getApplicationContext());
        SystemServiceRegistry.ServiceFetcher<HSystemAssistManager> fetcher =
                new SystemServiceRegistry.StaticServiceFetcher<HSystemAssistManager>() {
                    @Override
                    public HSystemAssistManager createService() {
                        return new HSystemAssistManager(service.context, service);
                    }
                };
        try {
            Method register = SystemServiceRegistry.class.getDeclaredMethod("registerService",
                    String.class, Class.class, SystemServiceRegistry.ServiceFetcher.class);
            register.setAccessible(true);
            register.invoke(null, NAME, HSystemAssistManager.class, fetcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return service;
    }

    private Set<String> list(int type) {
        return data.computeIfAbsent(type, t -> new LinkedHashSet<>());
    }

    @Override public synchronized boolean getThirdAppBindingState() { return thirdAppBindingState; }
    @Override public synchronized void setThirdAppBindingState(boolean enable) { thirdAppBindingState = enable; }
    @Override public synchronized boolean getHsystemData(String pkg, int type) { return list(type).contains(pkg); }

    @Override
    public synchronized void setHsystemData(String pkg, boolean isAdd, int type) {
        if (isAdd) list(type).add(pkg); else list(type).remove(pkg);
    }

    @Override public synchronized String getHsystemDataByType(int type) { return String.join(",", list(type)); }
    @Override public synchronized void addPWhite(String pkg) { list(HSystemAssistManager.TYPE_WHITE_POWERSAVE).add(pkg); }

    @Override public synchronized void modifyContactBlack(boolean isAdd, String name) { commands.add("modifyContactBlack " + isAdd + " " + name); }

    @Override
    public synchronized String getContactWhiteStr() {
        return getHsystemDataByType(HSystemAssistManager.TYPE_WHITE_CONTACT);
    }

    @Override public synchronized void setSwitchWatch(int pos) { switchWatch = pos; }
    @Override public synchronized int getSwitchWatch() { return switchWatch; }
    @Override public synchronized void setDefTheme(String packName) { defTheme = packName; }
    @Override public synchronized void setZoomWatch(int index) { zoomWatch = index; }
    @Override public synchronized int getZoomWatch() { return zoomWatch; }

    @Override
    public synchronized void setEnableRunning(String packName, boolean isSelect) {
        if (isSelect) running.add(packName); else running.remove(packName);
    }

    @Override public synchronized boolean isEnableRunning(String packName) { return running.contains(packName); }

    @Override
    public void setEnableAccelerate(boolean isEnable) {
        Settings.System.putInt(context.getContentResolver(), HSystemAssistManager.ACCELERATE_MODE, isEnable ? 1 : 0);
    }

    @Override
    public void setLocationEnabled(int mode) {
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, mode);
    }

    @Override
    public boolean ble(boolean isOpen) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null && (isOpen ? adapter.enable() : adapter.disable());
    }

    @Override
    public void openNetwork() {
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    @Override public synchronized void grantRuntimePermission(String packageName, String permission) { commands.add("grantRuntimePermission " + packageName + " " + permission); }

    @Override public synchronized void setEnableSetp(boolean isOpen) { commands.add("setEnableSetp " + isOpen); }
    /** No step sensor here: no step is ever counted. */
    @Override public synchronized int getSetpCount() { return 0; }

    @Override
    public synchronized void resetFactory() {
        commands.add("resetFactory");
        thirdAppBindingState = false;
        data.clear();
        running.clear();
        switchWatch = 0;
        zoomWatch = 0;
        defTheme = "";
    }

    @Override public synchronized void shutdownWatch() { commands.add("shutdownWatch"); }
    @Override public synchronized void updateGoHomeStatus(boolean goHome) { commands.add("updateGoHomeStatus " + goHome); }
    @Override public synchronized void installedPackages(String packName) { commands.add("installedPackages " + packName); }
    @Override public synchronized void endCall() { commands.add("endCall"); }
    @Override public synchronized void killThirdAppList(boolean isKillThirdApp) { commands.add("killThirdAppList " + isKillThirdApp); }
    @Override public synchronized void bootAnimationComplete() { commands.add("bootAnimationComplete"); }
    @Override public synchronized void applay() { commands.add("applay"); }
}
