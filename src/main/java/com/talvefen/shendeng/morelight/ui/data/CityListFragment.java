/*
 * Shows a paged list of shops for one selected city and reloads it from the network. initServices
 * wires refresh and load-more, subscribes to city-name events, builds the city lookup and the
 * report API with this fragment as its listener, and then asks for page 1. Under vi-VN that
 * request uses a fixed id; otherwise it uses the host activity's city name. pageIndex is shared
 * state: refresh and a new city search set it to 1, load more raises it, and a failure lowers it.
 * A result with id 4001 replaces the list when pageIndex is 1 and appends to it otherwise.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.api.ReportApi;
import com.talvefen.shendeng.morelight.bean.ShopInfo;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity;
import com.talvefen.shendeng.morelight.ui.activity.ShopDetailActivity_;
import com.zaaach.citypicker.model.City;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_city)
public class CityListFragment extends BluetoothFragment implements AbPullToRefreshView.OnLoadMoreListener,
            AbPullToRefreshView.OnRefreshListener, ApiListener{
	
	/**
	 * Used as the city id when the language tag is vi-VN, instead of looking up a city.
	 */
	private static final String COUNTRY_CODE = "84";
	
	@ViewById(R.id.lv_city)
	ListView listView;
	@ViewById(R.id.cityListPullView)
	PullToRefreshView pullView;
	public List<ShopInfo> shops = new ArrayList<ShopInfo>();
	
	ShopListAdapter adapter;
	com.zaaach.citypicker.b.a_2 cityPicker;
	ReportApi shopAgent;
	/**
	 * Page 1 replaces the shown list; any higher page is appended to it.
	 */
	int pageIndex = 1;
	/**
	 * Stays null until a lookup succeeds or the vi-VN branch sets it; refresh and load more do
	 * nothing while it is null.
	 */
	City selectedCity;
	
	@Override
	public void initServices() {
		super.initServices();
		pullView.setOnRefreshListener((AbPullToRefreshView.OnRefreshListener) this);
		pullView.setOnLoadMoreListener((AbPullToRefreshView.OnLoadMoreListener) this);
		EventBus.getDefault().register(this);

		cityPicker = new com.zaaach.citypicker.b.a_2(getActivity());
		shopAgent = new ReportApi(getActivity());
		shopAgent.registerAPIListener(this);
		
		// The adapter is created at most once per fragment, and it keeps its own list rather than
		// the shops field.
		if(adapter==null){
			adapter = new ShopListAdapter(getActivity(), new ArrayList<ShopInfo>());
			listView.setAdapter(adapter);
		}
		
		// Only the exact tag vi-VN takes the fixed-id branch.
		if("vi-VN".equals(LocaleUtil.getLanguageTag())){
			selectedCity = new City();
			selectedCity.setId(COUNTRY_CODE);
			pageIndex =1;
			shopAgent.requestShopListByCity(selectedCity.getId(),pageIndex);
		}else{
			// This cast assumes the host activity is a HomeActivity.
			searchCity(((HomeActivity)getActivity()).getCityName());
		}
		
		
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cityPicker = null;
        shopAgent.unRegisterAPIListener(this);
    }
		
	
	/**
	 * 修改当前城市
	 */
	@Subscribe
	public void onCityNameChanged(String cityName) {
		// Any String posted on the default EventBus arrives here, because the event type is the
		// parameter type String.
		AppLog.debug("----------->cityName="+cityName);
		searchCity(cityName);
	}
	
	@ItemClick(R.id.lv_city)
	void openShopDetail(ShopInfo shopInfo) {
		ShopDetailActivity_.intent(this).withShopInfo(shopInfo).start();
	}
	
	void searchCity(String cityName){
		// Only the first match is used. An empty or null result logs a warning and leaves
		// selectedCity and pageIndex unchanged.
		List<City> results = cityPicker.a(cityName);
		if (results == null || results.isEmpty()) {
            AppLog.warn("city is empty!!!");
          return;
        }
		// The page is reset before the request so that its result replaces the list instead of
		// being appended.
		pageIndex = 1;
		selectedCity = results.get(0);
		shopAgent.requestShopListByCity(selectedCity.getId(), pageIndex);
	}
	
	@Override
	public void OnFetchDataSuccess(int frontEndId, int backEndId, String result) {
		// Only frontEndId 4001 is handled; all other results are ignored.
		switch (frontEndId) {
		case 4001:
			AppLog.debug("<---------------" + result);
			try {
				List<ShopInfo> shopArrs = JSONObject.parseArray(result,ShopInfo.class);
				for(ShopInfo shopInfo :shopArrs){
					AppLog.debug("<------info---------" + shopInfo.toString());
				}
				// pageIndex is read when the result arrives. For example, after two load mores it
				// is 3, so the result is appended.
				if(pageIndex==1){
					adapter.replaceShops(shopArrs);
				}else{
					adapter.appendShops(shopArrs);
				}
				// An empty page turns load more off, and any page with at least one shop turns it
				// back on.
				pullView.setLoadMoreEnable(shopArrs.size() > 0);
			} catch (Exception e) {
				// If parsing fails the list is left as it was, but both indicators below are still
				// completed.
				e.printStackTrace();
			}
			// Both indicators are completed whichever gesture started the request.
			pullView.onRefreshComplete();
			pullView.onLoadMoreComplete();
			break;
		}
	}

	@Override
	public void OnFetchDataFailed(int frontEndId, Throwable throwable,
			String result) {
		// A failed page is asked for again by the next load more.
		if (pageIndex > 1) {
			// For example, if load more moves from 2 to 3 and fails, the index goes back to 2 and
			// the next load more asks for 3 again; page 1 never drops below 1.
			pageIndex--;
		}
		pullView.onRefreshComplete();
		pullView.onLoadMoreComplete();
	}

	@Override
	public void onLoadMore(AbPullToRefreshView view) {
		if (selectedCity != null) {
			// The index is raised before the request, which is why the failure handler lowers it.
			pageIndex = (pageIndex + 1);
			shopAgent.requestShopListByCity(selectedCity.getId(), pageIndex);
		}
	}
	
	@Override
	public void onRefresh(AbPullToRefreshView view) {
		if (selectedCity != null) {
			pageIndex = 1;
			shopAgent.requestShopListByCity(selectedCity.getId(), pageIndex);
		}
	}
	
	/**
	 * Holds the shops shown in the list; getItem returns the ShopInfo that the click handler
	 * opens.
	 */
	class ShopListAdapter extends BaseAdapter {

		List<ShopInfo> shops;
		Context context;

		public ShopListAdapter(Context context, List<ShopInfo> shops) {
			this.context = context;
			this.shops = shops;
		}

		public void appendShops(List<ShopInfo> shops) {
			this.shops.addAll(shops);
			// The ListView redraws only after this notification.
			notifyDataSetChanged();
		}

		public void addShop(ShopInfo shop) {
			// This does not call notifyDataSetChanged, so the list is not redrawn until something
			// else notifies it.
			this.shops.add(shop);
		}
		
		public boolean containsShop(ShopInfo shop){
			// Membership is decided by ShopInfo.equals.
			return this.shops.contains(shop);
		}

		public void replaceShops(List<ShopInfo> shops) {
			// The same list object is cleared and refilled, so the adapter never changes its list
			// reference.
			this.shops.clear();
			this.shops.addAll(shops);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return shops.size();
		}

		@Override
		public Object getItem(int position) {
			return shops.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the id, so ids are not stable when the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ShopViewHolder holder;
			// A recycled row reuses the holder stored in its tag and skips inflating and looking
			// up the text views.
			if (convertView == null) {
				holder = new ShopViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_shopinfo, null);
				holder.shopName = (TextView) convertView.findViewById(R.id.shopName);
				holder.shopAddress = (TextView)convertView.findViewById(R.id.shopAddress);
				convertView.setTag(holder);

			} else {
				holder = (ShopViewHolder) convertView.getTag();
			}

			ShopInfo shop = shops.get(position);
			holder.shopName.setText(shop.getName());
			holder.shopAddress.setText(shop.getAddress());
			return convertView;
		}

		final class ShopViewHolder {
			TextView shopName;
			TextView shopAddress;
		}
	}
	
}
