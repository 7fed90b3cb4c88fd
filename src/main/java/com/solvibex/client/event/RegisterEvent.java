/*
 * Reports a RegisterMessage to the registration screens. The activity variant shows the message
 * text as a failure when the result is 0, on the register or the phone-binding activity. The
 * fragment variant calls success on the first or second step fragment for a code message with
 * result 1, and on the third step for a register message whatever its result. The background
 * variants are empty.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.activity.BindingPhoneActivity;
import com.solvibex.client.activity.RegisterActivity;
import com.solvibex.client.activity.RegisterActivity_;
import com.solvibex.client.entity.gson.RegisterMessage;
import com.solvibex.client.fragment.RegisterFragment1_;
import com.solvibex.client.fragment.RegisterFragment2_;
import com.solvibex.client.fragment.RegisterFragment3_;

public class RegisterEvent extends BaseEvent {
	
	private RegisterMessage mRegisterMessage;
	
	
	public RegisterEvent(RegisterMessage mRegisterMessage) {
		this.mRegisterMessage = mRegisterMessage;
	}

	@Override
	public void performAction(Context context) {
		if(context instanceof RegisterActivity_){
			// Only result 0 reaches failure; other results change nothing, and the return skips
			// the binding-activity check.
			if(mRegisterMessage.getResult() == 0){
				((RegisterActivity)context).failure(mRegisterMessage.getMsg());
			}
			return;
		}
		
		if(context instanceof BindingPhoneActivity){
			if(mRegisterMessage.getResult() == 0){
				((BindingPhoneActivity)context).failure(mRegisterMessage.getMsg());
			}
			return;
		}
	}
	
	@Override
	public void performAction(Context context, Fragment fragment) {
		
		// mRegisterMessage must not be null here, since getType is read before any fragment test.
		if(mRegisterMessage.getType() == RegisterMessage.Type.code){
			if(mRegisterMessage.getResult() == 1){
				if(fragment instanceof RegisterFragment1_){
					((RegisterFragment1_)fragment).success();
					return;
				}
				
				if(fragment instanceof RegisterFragment2_){
					((RegisterFragment2_)fragment).success();
					return;
				}
			}
		}
		
		if(mRegisterMessage.getType() == RegisterMessage.Type.register){
			if(fragment instanceof RegisterFragment3_){
				((RegisterFragment3_)fragment).success();
			}
		}
		
	}
	
	@Override
	public void performActionBackground(Context context) {
		
	}
	
	@Override
	public void performActionBackground(Context context, Fragment fragment) {
		
	}
}
