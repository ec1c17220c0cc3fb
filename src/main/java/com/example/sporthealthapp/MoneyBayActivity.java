/*
 * Wallet menu screen: a title-less layout whose three tappable views all go to the one onClick,
 * which either closes the screen or opens the account or bill screen as a new activity on top of
 * it.
 */
package com.example.sporthealthapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

// 我的钱包
public class MoneyBayActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, as Android rejects window features requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_bag_view);
		findViewById(R.id.moneyBackID).setOnClickListener(this);
		findViewById(R.id.myAccount).setOnClickListener(this);
		findViewById(R.id.myBill).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.moneyBackID:
			finish();
			break;
		// 我的账户
		case R.id.myAccount:
			startActivity(new Intent(MoneyBayActivity.this, MyAccountActivity.class));
			break;
		// 我的账单
		case R.id.myBill:
			startActivity(new Intent(MoneyBayActivity.this, MyBillActivity.class));
			break;
		default:
			break;
		}
	}
}
