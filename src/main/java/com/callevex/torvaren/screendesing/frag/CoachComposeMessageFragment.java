package com.callevex.torvaren.screendesing.frag;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is to provide user with new message compose page with respect to coach. 
 * user can use new and reply button.
 * 
 * @see android.support.v4.app.DialogFragment
 */
@SuppressWarnings("deprecation")
public class CoachComposeMessageFragment extends DialogFragment implements CallBack {

	public static String TAG = CoachComposeMessageFragment.class.getSimpleName();
	WellnessPrefrences wellnessPrefrences;
	
    TextView coachcompose_coachname,coachcompose_coachspeciality;
    EditText coachcompose_compostmessage;
    View v;
    RoundedImageView userimage_icon_oncoachnewmsg;
    /**
     * Static, so it is shared by all instances and replaced each time a dialog is created.
     */
    public static Bundle coachmessageundle;
    /**
     * Static, so every instance shares one progress dialog. The static show and hide helpers read
     * it, so onCreateDialog must run before any send or callback uses it.
     */
    public static ProgressDialog pDialog;
    /**
     * The send methods read this field, not the EditText, so it must be refreshed from the text
     * box just before each send call.
     */
    String coachMessage="";//variable for storing message which user will compose
    String msgId,type,coachId,coachUserpic_bundle,coachUnreadCount_bundle,coachSpeciality,coachName;
    ImageLoader imageloader;//used for showing coach photo
    
    LinearLayout coach_compose_liner;


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = NavigationDrawerActivity.NavigationDrawerActivity_Object.getLayoutInflater();
        View v = inflater.inflate(R.layout.coach_compose_msg_frag_xml, null);
        builder.setView(v);
        userimage_icon_oncoachnewmsg = (RoundedImageView) v.findViewById(R.id.userimage_icon_oncoachnewmsg);

        this.imageloader=new ImageLoader(NavigationDrawerActivity.NavigationDrawerActivity_Object);//initialize the imageloader.

        // The fragment must be created with arguments. Without them b is null and the reads below
        // throw.
        Bundle b = this.getArguments();

        wellnessPrefrences=new WellnessPrefrences(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        
        this.msgId = b.getString("msgId");//getting messageId of previous message
 		this.type = b.getString("type");
 		this.coachId = b.getString("coachId");
 		this.coachUserpic_bundle = b.getString("coachUserpic_bundle");
 		this.coachUnreadCount_bundle = b.getString("coachUnreadCount_bundle");
 		this.coachSpeciality = b.getString("coachSpeciality");
 		this.coachName = b.getString("coachName");
 		
		final String urlprefix=wellnessPrefrences.getWellness_ImageUrlPrefix();
		// Builds the host from the preference prefix plus the S3 domain, with the picture name as
		// the path. For example, prefix "demo" and picture "a.jpg" give host demo and path a.jpg.
		// A null picture name becomes the literal text "null".
		String url = "https://"+urlprefix+".s3.amazonaws.com/"+coachUserpic_bundle;

        Log.d(TAG, "Checking null...in dialog box  "+userimage_icon_oncoachnewmsg+"and check coachuserpic_bundle" +coachUserpic_bundle);
		//HERE WE ARE SHOWING COACH USERPIC.
        imageloader.DisplayImage(url,userimage_icon_oncoachnewmsg,"userPic");
        
        // The activity's static instance is the context here and throughout, so this fragment only
        // works while NavigationDrawerActivity holds a live instance.
        pDialog = new ProgressDialog(NavigationDrawerActivity.NavigationDrawerActivity_Object);
		pDialog.setMessage(Html.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		// Back cannot dismiss it while a request runs. Only hidepDialog closes it, which every
		// callback path calls.
		pDialog.setCancelable(false);
        
        coachcompose_coachname=(TextView) v.findViewById(R.id.coachcompose_coachname);
        coachcompose_coachspeciality=(TextView) v.findViewById(R.id.coachcompose_coachspeciality);
        coachcompose_compostmessage=(EditText) v.findViewById(R.id.coachcompose_compostmessage);

        //touching the layout hides the keyboard.
        this.coach_compose_liner=(LinearLayout) v.findViewById(R.id.coach_compose_liner);
        coach_compose_liner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                // Returning false leaves the touch unconsumed, so child views still get it after
                // the keyboard hides.
                return false;
            }
        });

        //THIS LINE WILL PUT COACH SPECIALITY.
        coachcompose_coachspeciality.setText(coachSpeciality);//putting coach speciality.

        //put coach full name
        coachcompose_coachname.setText(coachName);


        //bundle holding the coach details.
        this.coachmessageundle=new Bundle();
        coachmessageundle.putString("coachNam_bundle",coachName);
        coachmessageundle.putString("coachUserId_bundle", coachId);
        coachmessageundle.putString("coachUserpic_bundle", coachUserpic_bundle);
        coachmessageundle.putString("coachUnreadCount_bundle", coachUnreadCount_bundle);
        coachmessageundle.putString("coachSpeciality", coachSpeciality);

        /*
         * Cancel button to dismiss the compose dialog.*/
        v.findViewById(R.id.coach_send_new_msg_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending. The typed text is discarded.
                getDialog().dismiss();
            }
        });

        v.findViewById(R.id.coach_send_new_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Checking..here for sending message working or not...");
                // Any case of "reply" takes the reply path and every other value posts a new
                // message. A null type throws here, so the arguments must carry "type".
                if(type.equalsIgnoreCase("reply")){//comparing string for reply message and sending to util class for server posting.
                          coachMessage="";//assigning blank string to coachMessage variable
                          coachMessage=coachcompose_compostmessage.getText().toString();//getting value from edit text widget.
	            		// Only an exactly empty string is blocked. Text made only of spaces is
	            		// still sent.
	            		if(!coachMessage.equals("")){
	            			coach_send_normal_replymessage(HTTPConstantUtil.REQUEST_INDEX_ONE);//calling method for sending and saving message on servers.
	            		}else{
	                   		coachcompose_compostmessage.setError("Please enter message");//showing error if user clicks on send button with blank edit text box
	                   	}
            		      }else{//suppose compose new message and sending to util class for server posting.
            		    	  coachMessage="";//assigning blank string to coachMessage variable
            		    	  coachMessage=coachcompose_compostmessage.getText().toString();//getting value from edit text widget.
 	            		if(!coachMessage.equals("")){
	            			coach_send_normal_message(HTTPConstantUtil.REQUEST_INDEX_ONE);//calling method for sending and saving message on servers.
	            		}else{
	                   		coachcompose_compostmessage.setError("Please enter message");//showing error if user clicks on send button with blank edit text box
	                   	}
            	}
                }
        });

        
        // The DialogFragment shows and owns the dialog returned here.
        AlertDialog b1 = builder.create();
        return b1;
  }
	
    /*This is onCreateOptionsMenu for change our Option icon with new icon */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.newsfeed_menuoption, menu);
		// Swaps the send item's icon for a font icon drawable after the menu is inflated.
		menu.findItem(R.id.send_icon).setIcon(FontIconDrawable.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object, R.xml.icon_wsend));
		super.onCreateOptionsMenu(menu, inflater);
	
	}
	
	/*
	 * This is used to perform a particular action on user click on option menu like if User will click on send button then we will send data to server*/

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Send returns true even when validation fails, so the menu event is consumed either way.
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.send_icon:// if user press on send button then we will send data to server
            if(type.equalsIgnoreCase("reply")){
                coachMessage="";//assigning blank string to coachMessage variable
                coachMessage=coachcompose_compostmessage.getText().toString();//getting value from edit text widget.
                if(!coachMessage.equals("")){
                    coach_send_normal_replymessage(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }else{
                    coachcompose_compostmessage.setError("Please eneter message");//showing error if user clicks on send button with blank edit text box
                }
            }else{
                coachMessage="";//assigning blank string to coachMessage variable
                coachMessage=coachcompose_compostmessage.getText().toString();//getting value from edit text widget.
                if(!coachMessage.equals("")){
                    coach_send_normal_message(HTTPConstantUtil.REQUEST_INDEX_ONE);
                }else{
                    coachcompose_compostmessage.setError("Please eneter message");//showing error if user clicks on send button with blank edit text box
                }
            }
            handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}


    /*
	 * This saves a new message to the coach on the server. */
    public void coach_send_normal_message(int RequestIndex){
        showpDialog();//HERE WE ARE SHOWING PROGRESS DIALOG
        JSONObject postData = new JSONObject();
        try
        {
            postData.put("receiverId", this.coachId);
            postData.put("messageText", this.coachMessage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String usepwd=wellnessPrefrences.getWellness360_userpwd();
        String username=wellnessPrefrences.getWellness_me_data_username();
        // The auth string is set again from stored preferences before every request, so a changed
        // password is used on the next send.
        HttpUtility.setAuthString(username,usepwd);
        // The same constructor arguments are used for both send paths. Only the URL and payload
        // differ.
        HTTPAsyncTask _asyncTask = new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object, this, null, postData, HTTPConstantUtil.POST, 4, "", true);
        // The request index travels as a string and comes back in the callbacks. Both send paths
        // pass REQUEST_INDEX_ONE, so callbacks cannot tell them apart.
        _asyncTask.execute(Url.coachsavemessages,RequestIndex+"");
    }

    public void coach_send_normal_replymessage(int RequestIndex){
        showpDialog();//HERE WE ARE SHOWING PROGRESS DIALOG
        JSONObject postData = new JSONObject();
        try
        {
            postData.put("messageId", this.msgId);
            postData.put("sendTo", this.coachId);
            postData.put("message", this.coachMessage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String usepwd=wellnessPrefrences.getWellness360_userpwd();
        String username=wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username,usepwd);
        HTTPAsyncTask _asyncTask = new HTTPAsyncTask(NavigationDrawerActivity.NavigationDrawerActivity_Object, this, null, postData, HTTPConstantUtil.POST, 4, "", true);
        _asyncTask.execute(Url.savemessagereply,RequestIndex+"");
    }

    /***************************************************************** CallBack methods******************************************************************************************************************************************************/


    @Override
    public void onCancel() {
        Log.d(TAG, "Here you are in on cancel");
        hidepDialog();//HERE WE ARE HIDING THE PROGREES DIALOG
    }

    @Override
    public void onError(String statuscode, int requestindex) {
        hidepDialog();//HERE WE ARE HIDING THE PROGREES DIALOG
        Log.d(TAG, "here you are checking...401 status "+statuscode);
        // statuscode must be a numeric string. Integer.valueOf throws NumberFormatException
        // otherwise.
        int st_code = Integer.valueOf(statuscode);
        Log.d(TAG, "here you are checking...401 status "+statuscode);
        erorMessagemethod(st_code);//SHOWING MESSAGE FOR STATUSCODE RETURNED BY SERVER.
    }


    @Override
    public void onNetworkEroor(int request_index) {
        Log.d(TAG, "We are experience some problem");
        hidepDialog();//HERE WE ARE HIDING THE PROGREES DIALOG
        // A network failure only shows an info dialog. Nothing is retried, and the typed message
        // stays in the box.
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }


    /*
	 * This is a show progress dialog method. It will show a pre-loader. */

    private static void showpDialog() {
        // Shows the loader only when the activity is not finishing and it is not already up. It is
        // posted with runOnUiThread so the caller's thread does not matter.
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && !pDialog.isShowing()) {

            NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                public void run() {
                    pDialog.show();
                }
            });
        }
    }

    /*
	 * This is a hide progress dialog method. It will hide a pre-loader. */
    private static void hidepDialog() {
        // Dismisses only when the dialog is showing and the activity is not finishing. Otherwise
        // the call does nothing.
        if (!NavigationDrawerActivity.NavigationDrawerActivity_Object.isFinishing() && pDialog.isShowing()) {
            if (pDialog != null) {

                NavigationDrawerActivity.NavigationDrawerActivity_Object.runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                    }
                });
            }
        }
    }



    /*
	 * This is a error message alert box method. It shows a message depending on the status code returned by the server. */
    public void erorMessagemethod(int statuscode){
        // Only 401 gets its own message. Every other status code shares one generic message.
        if(statuscode==401){
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        }else{
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }

    /**
     * Any result counts as success. The body is only logged and request_index is not checked.
     */
    @Override
    public void onResult(String result, int request_index) {
        Log.d(TAG, "Checking response..."+result);
        hidepDialog();//HERE WSE ARE HIDDING PROGRESS DIALOG.
        HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);//HERE WE ARE CLOSING VIRTUAL KEYBOARD
        open();
    }

    /*************************************************************************************** END ****************************************************************************************************************/

    /*
     * This is used after sending data to server: it shows a toast and opens the coach message screen. */
    public void open(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NavigationDrawerActivity.NavigationDrawerActivity_Object);
        // set dialog message
        if(type.equalsIgnoreCase("reply")){
            alertDialogBuilder
            .setMessage("Reply successfully!").setCancelable(false);
        }else{
            alertDialogBuilder
                    .setMessage("New message saved successfully!").setCancelable(false);
        }


        // set ok button
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marks the current screen before the transaction, for the activity's screen
                // tracking.
                NavigationDrawerActivity.CURRENT_SCREEN = "COACH_MESSAGE_SCREEN";
                FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                Fragment f = new CoachMessageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("coachNam_bundle", coachName);
        		bundle.putString("coachUserId_bundle", coachId);
        		bundle.putString("coachUserpic_bundle",coachUserpic_bundle);
        		bundle.putString("coachUnreadCount_bundle",coachUnreadCount_bundle);
        		bundle.putString("coachSpeciality",coachSpeciality);
        		f.setArguments(bundle);
                NavigationDrawerActivity.tool_bar_text_view.setText("Coach Messages");
                try{
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);//HIDING VISTUAL KEYBOARD.
                }catch (Exception e){
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                fm.beginTransaction().replace(R.id.container_body, f).commit();

            }
        });

        //the alert dialog is created but not shown
        alertDialogBuilder.create();

        Toast.makeText(NavigationDrawerActivity.NavigationDrawerActivity_Object, "Message Sent successfully", 100).show();

        //sending user to coach message fragment class
        getDialog().dismiss();
        // Replaces the main container with a fresh CoachMessageFragment that carries the same
        // coach details this dialog received.
        FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
        Fragment f = new CoachMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coachNam_bundle", coachName);
        bundle.putString("coachUserId_bundle", coachId);
        bundle.putString("coachUserpic_bundle",coachUserpic_bundle);
        bundle.putString("coachUnreadCount_bundle",coachUnreadCount_bundle);
        bundle.putString("coachSpeciality",coachSpeciality);
        f.setArguments(bundle);
        NavigationDrawerActivity.tool_bar_text_view.setText("Coach Messages");
        // The keyboard hide is wrapped so that a failure there still lets the fragment transaction
        // commit.
        try{
            HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);//HIDING VISTUAL KEYBOARD.
        }catch (Exception e){
            Log.d(TAG, "Exception in ing keyboard", e);
        }
        fm.beginTransaction().replace(R.id.container_body, f).commit();
    }


}
