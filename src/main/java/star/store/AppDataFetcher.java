/*
 * Fetches a category's app list from a SOAP web service and turns each returned entry into an
 * AppItem marked as external. The request carries the login from AppConstants plus the caller's
 * package, folder and token. Entries named in AppConfig.excludedApps are dropped. Failures never
 * propagate: any error while reading the response returns an empty list.
 */
package star.store;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

import appo.calligraphyart.calligraphylogo.AppConfig;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

@SuppressLint("DefaultLocale") @TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AppDataFetcher {
	/**
	 * Linear scan with exact, case-sensitive String.equals; a name must match an excluded entry
	 * character for character.
	 */
	private boolean isExcluded(String name) 
	{
		for (String exclude : AppConfig.excludedApps)
		{
			if (exclude.equals(name))
			{
				return true;
			}
		}
		return false;
	}
		
	//this is for fetching from server
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public ArrayList<AppItem> fetchApps(String packageId, String categoryName, String tokenId)
	{
		ArrayList<AppItem> apps = new ArrayList<AppItem>();
		// permitAll lifts the thread policy checks, so the blocking network call below is not
		// rejected when fetchApps runs on the main thread.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		SoapObject request = new SoapObject("GetAppsData", "GetAppsData");
		
        // we need envelope to be able to utilize all the SOAP data
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        PropertyInfo pi=new PropertyInfo();    
        //Set Name    
        pi.setName("UserId");
        pi.setValue(AppConstants.userId);
        request.addProperty(pi);
        
        PropertyInfo pi2=new PropertyInfo();    
        //Set Name    
        pi2.setName("Password");
        pi2.setValue(AppConstants.password);
        request.addProperty(pi2);
        
        PropertyInfo pi3=new PropertyInfo();    
        //Set Name    
        pi3.setName("PackageId");
        pi3.setValue(packageId);
        request.addProperty(pi3);
        
        PropertyInfo pi4=new PropertyInfo();    
        //Set Name    
        pi4.setName("FolderName");
        pi4.setValue(categoryName);
        request.addProperty(pi4);

        PropertyInfo pi5=new PropertyInfo();    
        //Set Name    
        pi5.setName("CallActionName");
        pi5.setValue("name");
        request.addProperty(pi5);
        
        PropertyInfo pi6=new PropertyInfo();    
        //Set Name    
        pi6.setName("TokenId");
        pi6.setValue(tokenId);
        request.addProperty(pi6);
        
        envelope.setOutputSoapObject(request);
        // The dotNet flag tells ksoap2 to serialize the envelope the way an ASMX service expects.
        envelope.dotNet = true;
        
         HttpTransportSE androidHttpTransport = new HttpTransportSE("https://apps.store.example/AppDataAccessService.asmx?WSDL");
         try {
			// Transport errors are only printed; execution still reaches the response parsing
			// below, whose catch-all clears the list on any exception.
			androidHttpTransport.call("GetAppsData/GetAppsData", envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
         try {
			SoapObject result = (SoapObject)envelope.getResponse();
			
			String[] tempFtpFolderFiles = new String[result.getPropertyCount()];
			String fullName = "";
			int realFtpCounter = 0;
			// Properties are read in server order. realFtpCounter advances only for kept entries:
			// with 5 properties and 1 excluded, slots 0 to 3 of the array fill and 4 apps are
			// returned.
			for (int counter = 0; counter < result.getPropertyCount(); counter++) {
				if (isExcluded(result.getProperty(counter).toString())){
					continue;
				}
				fullName = result.getProperty(counter).toString();
				
				tempFtpFolderFiles[realFtpCounter] = fullName;
					
				// Every fetched item starts with external set to true; the adapters'
				// markDownloaded later flips it to false.
				apps.add(new AppItem(tempFtpFolderFiles[realFtpCounter], true));
					realFtpCounter++;

			}
		} catch (SoapFault e) {
			// Clearing discards any items added before the failure, so callers get either the full
			// list or an empty one.
			apps.clear();
		} catch (Exception e) {
			apps.clear();
		}
         
         return apps;
	}
}
