/*
 * Wraps an IHSystemAssist binder service for app code. Nearly every public method forwards its
 * arguments unchanged to the same-named call on the service given to the constructor. It catches
 * RemoteException, prints the stack trace and returns a fixed fallback (false, 0, an empty string
 * or null), so callers never see binder failures as exceptions. Three methods never touch the
 * service: isEnableAccelerate reads a system setting, getSDKVersioncode formats the build time,
 * and calorie does plain arithmetic. Nothing checks the service for null, so it must be set before
 * any forwarding call.
 */
package android.app;

import android.content.Context;
import android.os.Build;
import android.os.IHSystemAssist;
import android.os.RemoteException;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HSystemAssistManager
{
    private static final String TAG = "HSystemAssistManager";
    private static final boolean DEBUG = false;
    
    private Context mContext;
    /**
     * Binder proxy used by every forwarding method; it is set only in the constructor and never
     * replaced.
     */
    private IHSystemAssist mService;

    /**
     * 加速模式
     */
    public static final String ACCELERATE_MODE = "accelerate_mode";
    /**
     * 白名单 非省电
     */
    public static final int TYPE_WHITE_POWERSAVE=0X01;
    /**
     * 白名单 后台弹框
     */
    public static final int TYPE_WHITE_PADDINGSRL=0X02;
    /**
     * 白名单联系人
     */
    public static final int TYPE_WHITE_CONTACT=0X03;
    /**
     * 心率
     */
    public static final int TYPE_HEART=0X05;
    /**
     * 血压
     */
    public static final int TYPE_BLOOD =0X06;
    /**
     * 计步（背屏）
     */
    public static final int TYPE_STEP=0X07;

    /**
     * 第三方APP绑定状态
     */
    public static final int TYPE_THIRD_APP_BIND_STATE = 0x14;

    /**
     * Only stores its arguments and makes no remote call, so a dead service shows up later, when a
     * method's catch block swallows the RemoteException.
     */
    public HSystemAssistManager(Context context,IHSystemAssist service) {
        mContext = context;
        mService=service;
    }

    public  boolean getThirdAppBindingState(){
        try {
            // A RemoteException lands in the catch and the method returns false, so a caller
            // cannot tell "not bound" from "service unreachable".
            return mService.getThirdAppBindingState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setThirdAppBindingState(boolean enable){
        try {
            mService.setThirdAppBindingState(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public  boolean getHsystemData(String pkg,int type){

        try {
            // Exceptions other than RemoteException, such as a RuntimeException rethrown across
            // the binder, are not caught here and reach the caller.
            return mService.getHsystemData(pkg,type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Fire-and-forget: a failed call is only printed, so the caller gets no sign that the change
     * never reached the service.
     */
    public void setHsystemData(String pkg,boolean isAdd,int type){
        try {
            mService.setHsystemData(pkg,isAdd,type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void updateGoHomeStatus(boolean goHome) {
        try {
            mService.updateGoHomeStatus(goHome);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void setSwitchWatch(int pos){
        try {
            mService.setSwitchWatch(pos);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public int getSwitchWatch(){

        try {
            // The fallback 0 on failure looks the same to callers as a real answer of 0.
            return mService.getSwitchWatch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public void setDefTheme(String packName){
        try {
            mService.setDefTheme(packName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setZoomWatch(int index){
        try {
            mService.setZoomWatch(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getZoomWatch(){
        try {
            return mService.getZoomWatch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setEnableRunning(String packName, boolean mIsSelect) {
        try {
            mService.setEnableRunning(packName,mIsSelect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public boolean isEnableRunning(String packName) {
        try {
            return mService.isEnableRunning(packName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only isEnable is sent; the context argument plays no part. The matching getter does not ask
     * the service but reads the accelerate_mode system setting, so the two agree only if the
     * service side writes that setting.
     */
    public void setEnableAccelerate(Context context,boolean isEnable){
        try {
            mService.setEnableAccelerate(isEnable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isEnableAccelerate(Context context){
        // Missing setting defaults to 0, and only the exact value 1 counts as enabled, so 0, 2 or
        // an absent key all give false.
        return (Settings.System.getInt(context.getContentResolver(),
                ACCELERATE_MODE, 0) == 1);
    }




    public void resetFactory() {
        try {
            mService.resetFactory();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭系统
     */
    public void shutdownWatch() {
        try {
            mService.shutdownWatch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开蓝牙
     */
    public boolean ble(boolean isopen) {
        try {
            // Returns the service's own answer for the requested on/off switch, or false when the
            // binder call fails.
            return mService.ble(isopen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * 打开网络
     */
    public void openNetwork() {
        try {
            mService.openNetwork();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public void installedPackages(String packName) {
        try {
            mService.installedPackages(packName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both strings pass through unchanged; this method checks neither the package nor the
     * permission name.
     */
    public void grantRuntimePermission(String packageName, String permission) {
        try {
            mService.grantRuntimePermission(packageName, permission);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计步功能开启
     */

    public void setEnableSetp(boolean isopen) {
        try {
            mService.setEnableSetp(isopen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取步数
     */
    public int getSetpCount() {
        try {
            return mService.getSetpCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 白名单
     */
    public void addPWhite(String pkg) {
        try {
            mService.addPWhite(pkg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void modifyContactBlack(boolean isAdd, String name) {
        try {
            mService.modifyContactBlack(isAdd, name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 挂断电话
     */
    public void endCall() {
        try {
            mService.endCall();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void killThirdAppList(boolean isKillThreeapp) {
        try {
            mService.killThirdAppList(isKillThreeapp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 开机动画结束
     */
    public void bootAnimationComplete() {
        try {
            mService.bootAnimationComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /*
    获取联系人白名单
     */
    public String getContactWhiteStr() {
        try {
            // Failure yields an empty string here, while getHsystemDataByType yields null, so
            // callers need a different failure check for each.
            return mService.getContactWhiteStr();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取系统源码的更新时间
     */
    public String getSDKVersioncode() {
        // The result is Build.TIME, the build timestamp in milliseconds, formatted as yyyy-MM-dd
        // HH:mm:ss in the device's default time zone. A new formatter is made on each call, so no
        // formatter state is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(Build.TIME));

        return date;
    }

    public String getHsystemDataByType(int type) {
        try {
            return  mService.getHsystemDataByType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Null, not an empty string, signals a failed call for this getter.
        return  null;
    }

    /**
     * The mode is forwarded as-is, with no range check on this side.
     */
    public void setLocationEnabled(int mode) {
        try {
             mService.setLocationEnabled(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int calorie(int mPhysicalActivity1, int sumSetp) {
        // Integer division truncates toward zero: 119 gives 2, 39 gives 0, and -79 gives -1.
        return mPhysicalActivity1 / 40;
    }

    public void applay() {
        try {
            // Forwarded like the others; a failure is printed and otherwise ignored.
            mService.applay();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
    }    
}
