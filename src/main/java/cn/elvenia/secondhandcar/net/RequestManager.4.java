package cn.elvenia.secondhandcar.net;

import android.text.TextUtils;
import cn.elvenia.secondhandcar.Tools.DateUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.params.CreditGetAuth;
import cn.elvenia.secondhandcar.model.params.CreditReceiptParam;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.networks.NetUtil;
import cn.elvenia.utilities.networks.NetUtil.NetRequestListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理类
 */
public class RequestManager {
	/**
	 * Carries all requests in this class that are not credit requests, plus isGoToCredit.
	 */
	private NetUtil mJavaNetUtil = new NetUtil();
    /**
     * Carries every v1/management/credit request except isGoToCredit, which goes through
     * mJavaNetUtil.
     */
    private NetUtil mJavaCreditUtil = new NetUtil();

    /**
     * Turns the response into the object handed to the handler. Methods that need no extraction
     * pass null to handleResponse instead.
     */
    private interface NetParser{
        Object parse(JsonObject response);
    }
    
	/**
	 * Results reach callers only through onEnd, since every request method here returns void.
	 */
	public interface NetRequestHandler{
		/**
		 * 回调
		 * 
		 * @param object
		 * @param e
		 */
		public void onEnd(final Object object, final NetException e);
	}
	
	public void userReport( String content,String ip,final NetRequestHandler handler)
    {
        // This request is not signed and carries the default entries plus content and ip.
        Map<String, String> params = getJavaDefaultMap();
        params.put("content", content);
        params.put("ip", ip);
		
		mJavaNetUtil.postBody("v1/scalper/tbreportlog/postReport", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	public void payInsuranceBalance(final String vin, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		params.put("vin", vin);
		
		mJavaNetUtil.get("v1/paySearch/balance/payForBalance", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	public void pay4SBalance(final String vin, final String isText, final String couponId,int cutMoney, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		params.put("vin", vin);
		params.put("isText", isText);
		// A null or empty couponId is sent as "", so the couponId key is always present.
		params.put("couponId", TextUtils.isEmpty(couponId)?"":couponId);
		// cutMoney is sent as its decimal string, for example 15 becomes "15".
		params.put("cutMoney", String.valueOf(cutMoney));
		
		mJavaNetUtil.get("v1/paySearch/balance/payBalance", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void isGoToCredit(final String qrCodeInformation, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        // Sent through mJavaNetUtil even though the path is under management/credit.
        params.put("QRcodeInformation", qrCodeInformation);
		
		mJavaNetUtil.post("v1/management/credit/queryBussiness", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }

	public void getAuthorization(CreditGetAuth creditGetAuth, String qrCodeInformation, String sessionId, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		// toMap entries replace any default entry with the same key. The two puts below then
		// replace toMap's, so QRcodeInformation and businessId always come from the arguments.
		// sessionId travels under the key businessId.
		params.putAll(creditGetAuth.toMap());
		params.put("QRcodeInformation", qrCodeInformation);
		params.put("businessId", sessionId);

		mJavaCreditUtil.postBody("v1/management/credit/getAuthorization", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	public void getAuthorizationH5(CreditGetAuth creditGetAuth, String qrCodeInformation, String sessionId, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		// The override order is the same as getAuthorization, but the request is a GET to
		// gotAuthorization.
		params.putAll(creditGetAuth.toMap());
		params.put("QRcodeInformation", qrCodeInformation);
		params.put("businessId", sessionId);

		mJavaCreditUtil.get("v1/management/credit/gotAuthorization", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
					@Override
					public Object parse(JsonObject response) {
						JsonElement result = response.get("data");
						// If data is missing, or getAsString rejects it, the parser returns null
						// instead of throwing.
						if(result != null)try {
							return result.getAsString();
						} catch (Exception e) {}
						return null;
					}
				}, handler);
			}
		});
	}
	
	public void getAuthIsSuccess(String signature, String params, final NetRequestHandler handler)
    {
        // The map is named mParams because the parameter params is itself sent as a single value
        // under the key "params".
        Map<String, String> mParams = getJavaDefaultMap();
        mParams.put("sign", signature);
        mParams.put("params", params);
		
		mJavaCreditUtil.post("v1/management/credit/getScore", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	
	public void getAuthIsSuccessH5( String url, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("url", url);
		
		mJavaCreditUtil.postBody("v1/management/credit/gotScore", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	
	public void getReceiptReturnModel(CreditReceiptParam param, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		// The request carries only the default entries plus whatever toMap returns; toMap entries
		// replace defaults with the same key.
		params.putAll(param.toMap());
		
		mJavaCreditUtil.postBody("v1/management/credit/getReceiptReturnModel", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void reqServicePwd(String telnum, String servicePwd, final NetRequestHandler handler) 
    {
        Map<String, String> mParams = getJavaDefaultMap();
        mParams.put("telnum", telnum);
        mParams.put("servicePwd", servicePwd);

        mJavaCreditUtil.get("v1/management/credit/reqServicePwd", mParams, new NetRequestListener() {
            
            @Override
            public void onRequestEnd(Object object, NetException e) {
            	handleResponse(object, e, null, handler);
            }
        });
    }
	
	public void reqPhoneCode(String telnum, String servicePwd, String phoneCode, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("telnum", telnum);
		mParams.put("servicePwd", servicePwd);
		mParams.put("phoneCode", phoneCode);
		
		mJavaCreditUtil.get("v1/management/credit/reqPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void resetPhoneCode(String telnum, String servicePwd, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("telnum", telnum);
		mParams.put("servicePwd", servicePwd);
		
		mJavaCreditUtil.get("v1/management/credit/resetPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void skipCreditJD(final NetRequestHandler handler) 
	{
		// Only the default entries are sent.
		Map<String, String> mParams = getJavaDefaultMap();
		
		mJavaCreditUtil.get("v1/management/credit/skip", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void sendCreditJDCode(String jdAccount, String jdPwd, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("jdAccount", jdAccount);
		mParams.put("jdPwd", jdPwd);
		
		mJavaCreditUtil.get("v1/management/credit/reqJd", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void verifyCreditJDCode(String jdAccount, String jdPwd, String phoneCode, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("jdAccount", jdAccount);
		mParams.put("jdPwd", jdPwd);
		mParams.put("phoneCode", phoneCode);
		
		mJavaCreditUtil.get("v1/management/credit/reqJdPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void reSendCreditJDCode(String jdAccount, String jdPwd, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("jdAccount", jdAccount);
		mParams.put("jdPwd", jdPwd);
		
		mJavaCreditUtil.get("v1/management/credit/resetJdPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}

    public void getMyAccount(final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
		
		mJavaNetUtil.get("v1/scalper/myWallet/myAccount", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
    public void getPayWalletRecord(int currentPage, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        // Only the page number is sent; this request carries no page size.
        params.put("currentPage", String.valueOf(currentPage));
		
		mJavaNetUtil.get("v1/scalper/myWallet/payWater", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
    public void getAppUrl(final String urlTagKey, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("urlTagKey", urlTagKey);
		
		mJavaNetUtil.get("v1/scalper/appurl/getAppUrl", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        if(response != null)return response.get("data").getAsString();

                        return null;
                    }
                }, handler);
			}
		});
    }
	public void getHomeBannerOrPop(int bannerType,final NetRequestHandler handler) 
	{
		Map<String, String> params = getJavaDefaultMap();
        // bannerType is sent as its decimal string.
        params.put("bannerType", String.valueOf(bannerType));

		mJavaNetUtil.get("v1/scalper/banner/queryHomeBanner", params, new NetRequestListener() {
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
    /**
	 * 获取新车品牌列表
	 * @param handler
	 */
	public void getBrandBySpell(final NetRequestHandler handler) 
    {
        Map<String, String> params = getJavaDefaultMap();

		mJavaNetUtil.get("v1/speedData/Models/queryBrandbySpell", params, new NetRequestListener() {
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
    /**
   	 * 获取指定品牌下的车系列表
   	 * 
   	 * @param brandId 品牌id
   	 * @param handler
   	 */
   	public void getNewCarSeriesList(final int brandId, final NetRequestHandler handler) 
       {
           Map<String, String> params = getJavaDefaultMap();
           // brandId is sent as its decimal string.
           params.put("brandId", String.valueOf(brandId));

   		mJavaNetUtil.get("v1/speedData/Models/querySeryByBrandId", params, new NetRequestListener() {
   			@Override
   			public void onRequestEnd(Object object, NetException e) {
   				handleResponse(object, e, null, handler);
   			}
   		});
       }
   	/**
   	 * 获取指定车系下的车型列表
   	 * 
   	 * @param seriesId 车系id
   	 * @param handler
   	 */
   	public void getNewCarModelList(final int seriesId, final NetRequestHandler handler) 
       {
           Map<String, String> params = getJavaDefaultMap();
           // seriesId is sent as its decimal string.
           params.put("seriesId", String.valueOf(seriesId));

   		mJavaNetUtil.get("v1/speedData/Models/queryModelByseriesId", params, new NetRequestListener() {
   			@Override
   			public void onRequestEnd(Object object, NetException e) {
   				handleResponse(object, e, null, handler);
   			}
   		});
       }
   	
   	public void getPreferedCarList(final NetRequestHandler handler) 
    {
        Map<String, String> params = getJavaDefaultMap();

		mJavaNetUtil.get("v1/prefered/carlist/querylist", params, new NetRequestListener() {
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
   	
    public void countAppDownload(String deviceId, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        // deviceId is sent under the key deviceNumber.
        params.put("deviceNumber", deviceId);
        
        mJavaNetUtil.get("v1/scalper/appdownload/insertCount", params, new NetRequestListener() {

            @Override
            public void onRequestEnd(Object object, NetException e) {
                handleResponse(object, e, null, handler);
            }
        });
    }
    /**
    * 注册第一步
    * 
    * @param phoneNum
    * @param codeStr
    * @param handler
    */
    public void registerFirst(final String phoneNum, final String codeStr, final NetRequestHandler handler) 
    {
        
        Map<String, String> params = getJavaDefaultMap();
        // The phone number is sent under the key userName.
        params.put("userName", phoneNum);
        params.put("imgCode", codeStr);
        
    	mJavaNetUtil.post("v1/scalper/register/registedFirstStep", params, new NetRequestListener() {
    		
    		@Override
    		public void onRequestEnd(Object object, NetException e) {
    		    handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // Returns the numeric code field rather than data. A missing code, or one
                        // that getAsInt rejects, gives null.
                        JsonElement result = response.get("code");
                        if(result != null)try {
                            return result.getAsInt();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
    		}
    	});
    }
    
    /**
     * 注册第二步
     * 
     * @param phoneNum
     * @param codeStr
     * @param handler
     */
     public void registerSecond(String phoneNum, String password, String confirmPassword, String vcodeStr, String codeStr, final NetRequestHandler handler) 
     {
         
         HashMap<String, String> params = new HashMap<String, String>();
         params.put("userName", phoneNum);
         params.put("password", password);
         params.put("againPasswd", confirmPassword);
         params.put("code", vcodeStr);
         params.put("imgCode", codeStr);
         params.put("devType", "ANDROID");
         // The timestamp is put before signing, so the signature covers it.
         params.put("t", DateUtils.getTimeStampSecond());
         // The sign entry is computed from the map as it stands at this point, so it must stay the
         // last put. This map starts empty rather than from getJavaDefaultMap.
         params.put("sign", Tools.getRequestSign(params));
         
     	mJavaNetUtil.post("v1/scalper/register/registedSecondStep", params, new NetRequestListener() {
     		
     		@Override
     		public void onRequestEnd(Object object, NetException e) {
     			handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // Returns data as a string, or null when it is missing or getAsString
                        // rejects it.
                        JsonElement result = response.get("data");
                        if(result != null)try {
                            return result.getAsString();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
     		}
     	});
     }
    
    /**
	 * 注册发送验证码
	 * 
	 * @param phoneNum
	 * @param codeStr
	 * @param handler
	 */
	public void getMsgCode(String phoneNum, final String codeStr, final NetRequestHandler handler) 
    {
        
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", phoneNum);
        params.put("imgCode", codeStr);
        params.put("devType", "ANDROID");
        params.put("t", DateUtils.getTimeStampSecond());
		// Blank password, againPasswd and code are put before signing. The signed key set is then
		// the same as in registerSecond, only with empty values.
		params.put("password", "");
        params.put("againPasswd", "");
        params.put("code", "");
        params.put("sign", Tools.getRequestSign(params));
    	
    	mJavaNetUtil.get("v1/scalper/register/getMsgCode", params, new NetRequestListener() {
    		
    		@Override
    		public void onRequestEnd(Object object, NetException e) {
    			handleResponse(object, e, null, handler);
    		}
    	});
    }
	
	public void getMsgCode(String phoneNum, final NetRequestHandler handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phoneNum", phoneNum);
		params.put("t", DateUtils.getTimeStampSecond());
		// Only phoneNum and t are signed. This overload calls a different endpoint from the
		// registration getMsgCode, and it sends no imgCode or devType.
		params.put("sign", Tools.getRequestSign(params));

		mJavaNetUtil.get("v1/management/ordertoshop/sendMsg", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	public void appLogin(String userName, String password, String messageCode, String loginType, String deviceNum, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("userName", userName);
        // The SMS code is sent under the key code and the login type under type. Neither is
        // signed.
        params.put("password", password);
        params.put("code", messageCode);
        params.put("type", loginType);
        params.put("deviceNum", deviceNum);

		mJavaNetUtil.post("v1/scalper/login/appLogin", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // The data field is read as a string. If it is missing or cannot be
                        // converted, the parser returns null.
                        JsonElement result = response.get("data");
                        if(result != null)try {
                            return result.getAsString();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
			}
		});
    }
	
	public void appLoginOut(final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();

		mJavaNetUtil.post("v1/scalper/login/appLoginOut", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	
	public void forgetPwdFirstStep(String phoneNum, String codeStr, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        // The phone number goes under userName, as in registerFirst. Neither request is signed;
        // both start from getJavaDefaultMap.
        params.put("userName", phoneNum);
        params.put("imgCode", codeStr);

		mJavaNetUtil.post("v1/scalper/login/forgetPwdFirstStep", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // As in registerFirst, the handler's object is the code field as an
                        // Integer, or null when it cannot be read.
                        JsonElement result = response.get("code");
                        if(result != null)try {
                            return result.getAsInt();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
			}
		});
    }
	
	public void forgetPwdSecondStep(String phoneNum, String password, String confirmPassword, String messageCode, String codeStr, final NetRequestHandler handler)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", phoneNum);
        params.put("password", password);
        params.put("againPasswd", confirmPassword);
        params.put("code", messageCode);
        params.put("imgCode", codeStr);
        params.put("devType", "ANDROID");
        params.put("t", DateUtils.getTimeStampSecond());
        // This is the same key set and order of steps as registerSecond: t is put before the
        // signature, and sign is put last.
        params.put("sign", Tools.getRequestSign(params));

		mJavaNetUtil.post("v1/scalper/login/forgetPwdSecondStep", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // The data field is read as a string, or null when it is absent or not
                        // convertible.
                        JsonElement result = response.get("data");
                        if(result != null)try {
                            return result.getAsString();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
			}
		});
    }

	public void getStoreList(String modelId, String origins, String cityName, int currentPage, final NetRequestHandler handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("carId", modelId);
		params.put("origins", origins);
		params.put("cityName", cityName);
		params.put("t", DateUtils.getTimeStampSecond());
		// The signature covers only carId, origins, cityName and t. currentPage, pageSize and the
		// entries from addJavaDefaultMap are added after it, so moving any of them above this line
		// changes the map getRequestSign receives.
		params.put("sign", Tools.getRequestSign(params));
		params.put("currentPage", String.valueOf(currentPage));
		// Page size is always 20. currentPage is sent as a decimal string, for example 3 becomes
		// "3".
		params.put("pageSize", "20");
		addJavaDefaultMap(params);

		mJavaNetUtil.post("v1/scalper/carShipLink/queryByPage", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
}
