/*
 * Wraps the Youmi ad SDK in static helpers that set up the ad manager, show interstitial, banner
 * and offers-wall ads, and decide whether a feature is unlocked. A feature counts as unlocked when
 * the queried points exceed 10; otherwise the checks fall back to a "first" flag and a "sum"
 * counter kept in the "myYoumiSdk" preferences. setNotFirst_Hand clears the flag and raises the
 * counter, and the _Hand and Ask checks only read those two values.
 */
package com.lanrinex.youmi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.diy.banner.DiyAdSize;
import net.youmi.android.diy.banner.DiyBanner;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;
import net.youmi.android.spot.SpotManager;

/**
 * 有米sdk的封装类
 */
public class YoumiSdk {

	/**
	 * Set only by init; stays null until init has run.
	 */
	private static String key = null;
	
	public synchronized static void init(Activity mactivity,String appId,String appSecret){
	      AdManager.getInstance(mactivity).init(appId, appSecret, false);
		  key = appSecret;
	}
      public synchronized static void  initSpotAds(Activity mactivity){
          SpotManager.getInstance(mactivity).loadSpotAds();
		  // 设置超时时间
		  // 10秒
	      SpotManager.getInstance(mactivity).setSpotTimeout(10000L);
      }
     public synchronized static void  showSpotAds(Activity mactivity){
    	  SpotManager.getInstance(mactivity).showSpotAds(mactivity);
      }
      
     /**
      * Like the other banner and offers methods, this calls AdManager init itself, so it does not
      * depend on init having been called first.
      */
     public static  void AadView(Activity mactivity,ViewGroup view,String appId, String appSecret) {
    	  AdManager.getInstance(mactivity).init(appId, appSecret, false);
    	  // 自动检测屏幕尺寸
    	  AdView adView = new AdView(mactivity, AdSize.FIT_SCREEN);
  		// 将广告条加入到布局中
    	  view.addView(adView);
      }
     
     // 迷你banner
   public static void AadMinView(Activity mactivity,ViewGroup mview,String appId, String appSecret){
    	  AdManager.getInstance(mactivity).init(appId, appSecret, false);
	         // 构造广告条
			DiyBanner banner= new DiyBanner(mactivity,DiyAdSize.SIZE_MATCH_SCREENx32);
			// 将广告条加入到布局中
			mview.addView(banner);
   }
   
 
   public static void showOffersWall(Activity mactivity,String appId, String appSecret){
	    AdManager.getInstance(mactivity).init(appId, appSecret, false);
	        
	 OffersManager.getInstance(mactivity).showOffersWall();
	   
	   
   }
   
   /*
      * 查询积分, 大于10即视为已激活
      * */
   public static boolean isHaveActivate(Activity mactivity){
	   boolean is = false;
	   // The threshold is strict: 10 points gives false and 11 gives true.
	   int  a = PointsManager.getInstance(mactivity).queryPoints();
			   if(a>10){
			 	  is = true;
			   }
	   return is;   
   }
   /**
    * 是否激活或用户首次进入; 首次进入时清除首次标记
    * */
   public static boolean isActivateOrFirst(Activity mactivity){
	   boolean is = false;
	   int  a = PointsManager.getInstance(mactivity).queryPoints();
	   if(a>10){
	     is = true; 
	   }else{
		   SharedPreferences shre = mactivity.getSharedPreferences("myYoumiSdk",0);
		   boolean b = shre.getBoolean("first",true);
		   if(b){
			 // commit writes the false flag before returning, so only one call on this path ever
			 // takes the true branch. A second call with 10 or fewer points returns false.
			 shre.edit().putBoolean("first", false).commit();
			 is = true; 
		   }else{
			 is = false; 
		   }
	   }
	   return is;
   }
   /** 是否激活或用户首次进入, 不修改首次标记
    * */
   public static boolean isActivateOrFirst_Hand(Activity mactivity){
	   boolean is = false;
	   int  a = PointsManager.getInstance(mactivity).queryPoints();
	   if(a>10){
	     is = true; 
	   }else{
		   SharedPreferences shre = mactivity.getSharedPreferences("myYoumiSdk",0);
		   // An unwritten flag reads as true, so this returns true until setNotFirst_Hand or
		   // isActivateOrFirst stores false.
		   boolean b = shre.getBoolean("first",true);
		   
		   if(b){
			 is = true; 
		   }else{
			 is = false; 
		   }
	   }
	   return is;
   }
   
   /** 是否激活或已记录次数未超过sum
    * */
   public static boolean isActivateOrAsk(Activity mactivity,int sum){
	   boolean is = false;
	   int  a = PointsManager.getInstance(mactivity).queryPoints();
	   if(a>10){
	     is = true; 
	   }else{
		   SharedPreferences shre = mactivity.getSharedPreferences("myYoumiSdk",0);
		   int  c = shre.getInt("sum", 0);
		   // The comparison is strict. With sum 3, stored counts 0 to 3 return true and 4 returns
		   // false, so sum plus one recorded visits pass.
		   if(c>sum){
			 is = false; 
		   }else{
			 is = true; 
		   }
	   }
	   return is;
   }
   
 //设置为非首次, 次数加1
   public static void setNotFirst_Hand(Activity mactivity){
   SharedPreferences shre = mactivity.getSharedPreferences("myYoumiSdk",0);
   shre.edit().putBoolean("first", false).commit();
   
   // A missing count reads as 0, so the first call stores 1. A stored 2 becomes 3. The flag and
   // the count are committed by separate edits.
   int  c = shre.getInt("sum", 0);
   shre.edit().putInt("sum", c+1).commit();
   }
}
