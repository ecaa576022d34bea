/*
 * Hosts one fragment whose class name arrives through the Intent. Each launch method wraps the
 * caller's Bundle under the extra "bundle" and starts this activity, either plainly or for a
 * result. prepare rebuilds the fragment from that Bundle by reflection and hands it the same
 * Bundle as its arguments. initView then adds it to the container, and back presses pop the
 * fragment back stack before the activity closes.
 */
package me.phelps.toolbox.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import me.phelps.toolbox.R;

/**
 * 单fragment的activity
 * 创建一个本Activity的方法就是：bundle.putString(SingleFragmentActivity.FRAGMENT_NAME,BmobVerifyFragment.class.getName());
 */
public class SingleFragmentActivity extends BaseActivity {


    /**
     * Key for the fully qualified fragment class name; BundleHelper writes the same literal
     * "fragment_name".
     */
    public static final String FRAGMENT_NAME="fragment_name";


    public static void launch(Context context, Bundle bundle){
        Intent intent=new Intent(context,SingleFragmentActivity.class);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    public static void launch(Fragment fragment, Bundle bundle){
        Intent intent=new Intent(fragment.getActivity(), SingleFragmentActivity.class);
        intent.putExtra("bundle",bundle);
        fragment.startActivity(intent);
    }

    public static void launch4Result(Fragment fragment, Bundle bundle,int requestCode){
        Intent intent=new Intent(fragment.getActivity(), SingleFragmentActivity.class);
        intent.putExtra("bundle",bundle);
       fragment.startActivityForResult(intent,requestCode);
    }

    public static void launch4Result(Activity activity, Bundle bundle, int requestCode){
        Intent intent=new Intent(activity, SingleFragmentActivity.class);
        intent.putExtra("bundle",bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    Fragment fragment;
    String fragmentName;

    @Override
    public int getLayoutId() {
        return R.layout.toolbox__a_single_fragment;
    }

    @Override
    public void prepare() {
        // Reads the Bundle that every launch method stores under the extra key "bundle".
        Bundle bundle =getIntent().getBundleExtra("bundle");
        fragmentName = bundle.getString(FRAGMENT_NAME);
        try {
            // Reflection calls the public no-argument constructor, so the named class needs one
            // and must be a support Fragment for the cast to pass.
            fragment = (Fragment) Class.forName(fragmentName).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        //bundle放进fragment
        fragment.setArguments(bundle);

    }

    @Override
    public void initView() {
        // The first fragment is not put on the back stack, so with no later entries a back press
        // closes the activity.
        addFragment(fragment,false);
    }

    @Override
    public void loadData() {

    }



    /**
     * 添加fragment用这个
     *
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // The tag is the class name, so findFragmentByTag with that name finds the fragment again.
        transaction.add(R.id.fl_container, fragment, fragment.getClass().getName())
                .show(fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Fragments added with addToBackStack true are popped first; only an empty stack falls
        // through to the default close.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }
}
