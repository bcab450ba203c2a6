/*
 * Shows installed applications as an expandable list: one group per application and one editable
 * child row per group, with a swipe-out delete menu on child rows. onCreateView loads the
 * application list into mAppList, places the group indicator, wires the click, long-click and menu
 * listeners, and attaches AppAdapter. AppAdapter reads mAppList for group rows and builds a fresh
 * child view with two spinners every time one is requested. The screen width stored in width by
 * onCreateView sizes the swipe menu items, and deleting through the menu removes the entry from
 * mAppList before the adapter is notified.
 */
package com.callevex.torvaren.screendesing.frag;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.callevex.torvaren.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.callevex.torvaren.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.callevex.torvaren.allen.expandablelistview.SwipeMenuExpandableListView;
import com.callevex.torvaren.baoyz.swipemenulistview.ContentViewWrapper;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenu;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuItem;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;

import java.util.ArrayList;
import java.util.List;

public class NutritionLogEFragment extends BaseFragment{

	private SwipeMenuExpandableListView listView;
	private AppAdapter mAdapter;
	/**
	 * Backs the groups: group position n is mAppList.get(n), so removing an entry shifts every
	 * later group up by one.
	 */
	private List<ApplicationInfo> mAppList;
	View rootView;
	/**
	 * Screen width in pixels, set in onCreateView before the adapter is attached; createMenu2 and
	 * createMenu3 read it to size menu items.
	 */
	int width=0;
	/**
	 * Scratch list that getChildViewAndReUsable refills before handing it to a spinner adapter.
	 */
	private List<Item> mylist;
	@SuppressLint("NewApi")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with a null parent means the root's XML layout params are not resolved against
		// container.
		rootView = inflater.inflate(R.layout.nutriotn_main, null);
		mylist =new ArrayList<Item>();
		// Flag 0 requests the plain list of installed applications; its size becomes the group
		// count.
		mAppList = NavigationDrawerActivity.NavigationDrawerActivity_Object.getPackageManager().getInstalledApplications(0);
		rootView.findViewById(R.id.btn).setOnClickListener(buttonClickListener);
		listView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.listView);
		StateListDrawable states = new StateListDrawable();
		Drawable icon_bangleup= FontIconDrawable.inflate(mActivity, R.xml.icon_bangleup);
		Drawable icon_bangledown= FontIconDrawable.inflate(mActivity, R.xml.icon_bangledown);
		states.addState(new int[] {android.R.attr.state_expanded}, icon_bangledown);
		states.addState(new int[] {android.R.attr.state_empty}, icon_bangleup);
		states.addState(new int[] { }, icon_bangledown);
		
		ViewTreeObserver vto = listView.getViewTreeObserver(); 
		// Runs after every layout pass and sets the indicator from 40 px left of the list's right
		// edge to its width, e.g. right 1080 and width 1080 give 1040 to 1080.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		    @Override 
		    public void onGlobalLayout() { 
		        listView.setIndicatorBounds(listView.getRight() - 40, listView.getWidth()); 
		    } 
		});  
		 DisplayMetrics dm = new DisplayMetrics();
		 NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 width=dm.widthPixels;
		// Relative (start/end) bounds exist only from API 18, so older releases get absolute
		// bounds. With width 1080 and density 3 both give 930 to 1050, from 150 and 30 px insets.
		if (Build.VERSION.SDK_INT < 18) {
		    listView.setIndicatorBounds(width-GetPixelsFromDips(50), width-GetPixelsFromDips(10));
			} else {
			    listView.setIndicatorBoundsRelative(width-GetPixelsFromDips(50), width-GetPixelsFromDips(10));
		}
		 
		mAdapter = new AppAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				boolean handle = false;
				// The id is read as a packed position, from which the row type, the group and (for
				// children) the child index are unpacked.
				int itemType = ExpandableListView.getPackedPositionType(id);    
				if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
					int childPosition = ExpandableListView.getPackedPositionChild(id);
					int groupPosition = ExpandableListView.getPackedPositionGroup(id);
					Toast.makeText(NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"long click on group " + groupPosition + " child " + childPosition, Toast.LENGTH_SHORT).show();
					handle = true;
				} else if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
					int groupPosition = ExpandableListView.getPackedPositionGroup(id);
					Toast.makeText(NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"long click on group " + groupPosition, Toast.LENGTH_SHORT).show();
					handle = true;
				}
				// Returning true consumes the long press so it is not also handled as a click.
				return handle;
			}
		});
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong) {
				Toast.makeText(NavigationDrawerActivity.NavigationDrawerActivity_Object,"Hello" + "group " + paramInt + " clicked", Toast.LENGTH_SHORT).show();
				ImageView icon=(ImageView)paramView.findViewById(R.id.hai);
				// Toggle the clicked group and collapse all others
				int i=0;
				// Example: tapping group 2 while it is expanded collapses it and shows the up
				// arrow; every other group is collapsed whatever its state.
				for(i=0;i<mAppList.size();i++){
					if(i==paramInt){
						if(paramExpandableListView.isGroupExpanded(i)){
							paramExpandableListView.collapseGroup(i);
							icon.setImageResource(R.drawable.uparrow);
						} else {
							paramExpandableListView.expandGroup(i);
							icon.setImageResource(R.drawable.down_arrow);
						}
					}
					else{
						paramExpandableListView.collapseGroup(i);
					}
					listView.invalidate();
				}
				// Returning true suppresses ExpandableListView's own toggle, so only the loop
				// above changes expansion.
				return true;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Toast.makeText(NavigationDrawerActivity.NavigationDrawerActivity_Object,
						"group " + groupPosition + " child " + childPosition + " clicked",
						Toast.LENGTH_SHORT).show();
				// Returning false leaves the default child-click handling in place.
				return false;
			}
		});
		SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
			@Override
			public void createGroup(SwipeMenu menu) {
				// The view type comes from the adapter's position modulo 3, so only 0, 1 and 2
				// occur. Each case adds one delete item of half the screen width.
				switch (menu.getViewType()) {
				case 0:
					createMenu1(menu);
					break;
				case 1:
					createMenu2(menu);
					break;
				case 2:
					createMenu3(menu);
					break;
				}
			}
			@Override
			public void createChild(SwipeMenu menu) {
				switch (menu.getViewType()) {
				case 0:
					createMenu1(menu);
					break;
				case 1:
					createMenu2(menu);
					break;
				case 2:
					createMenu3(menu);
					break;
				}
			}
			private void createMenu1(SwipeMenu menu) {
				
				 DisplayMetrics dm = new DisplayMetrics();
				 NavigationDrawerActivity.NavigationDrawerActivity_Object.getWindowManager().getDefaultDisplay().getMetrics(dm);
				 // A local width shadowing the field, measured again from the display instead of
				 // read from onCreateView.
				 int width=dm.widthPixels;
				 SwipeMenuItem item1 = new SwipeMenuItem(
						 NavigationDrawerActivity.NavigationDrawerActivity_Object);
				item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
				// Example: a 1080 px wide screen gives a 540 px delete item.
				item1.setWidth(width/2);
				item1.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(item1);
			}
			private void createMenu2(SwipeMenu menu) {
				SwipeMenuItem item1 = new SwipeMenuItem(
						NavigationDrawerActivity.NavigationDrawerActivity_Object);
				item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
				item1.setWidth(width/2);
				item1.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(item1);
			}
			private void createMenu3(SwipeMenu menu) {
				SwipeMenuItem item1 = new SwipeMenuItem(
						NavigationDrawerActivity.NavigationDrawerActivity_Object);
				item1.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));
				item1.setWidth(width/2);
				item1.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(item1);
			}
		};
		listView.setMenuCreator(creator);

		listView.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
			@Override
			public boolean onMenuItemClick(int groupPostion, int childPostion, SwipeMenu menu, int index) {
				ApplicationInfo item = mAppList.get(groupPostion);
				String show_message = "Group " + groupPostion;
				// A group-level menu reports GROUP_MENU_CHILD_POSITION as its child, so the child
				// part is added only for child menus.
				if (childPostion != SwipeMenuExpandableListView.GROUP_MENU_CHILD_POSITION) {
					show_message += " , child " + childPostion;
				}
				show_message += " , menu index:" + index + " was clicked";
				switch (index) {
				case 0:
					// Index 0 is the single delete item, and it removes the whole group's
					// application, not just the child. Example: deleting from group 3 makes the
					// former group 4 the new group 3.
					mAppList.remove(groupPostion);
					mAdapter.notifyDataSetChanged();
					break;
				}
				Toast.makeText(NavigationDrawerActivity.NavigationDrawerActivity_Object,
						show_message, Toast.LENGTH_SHORT).show();
				return false;
			}
		});
		return rootView;
	}
	public void btnClick(View view) {
	}
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Refreshes the list through the base adapter's notifyDataSetChanged(boolean)
			// overload.
			mAdapter.notifyDataSetChanged(true);
		}
	};
	/**
	 * Groups are not swipable while children are, so swipe menus only open on child rows. Menu
	 * variants are chosen by the type methods below.
	 */
	class AppAdapter extends BaseSwipeMenuExpandableListAdapter {
		@Override
		public boolean isGroupSwipable(int groupPosition) {
			return false;
		}
		@Override
		public boolean isChildSwipable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			// getChildrenCount is always 1, so childPosition is 0 and every child has type 0.
			return childPosition % 3;
		}

		@Override
		public int getChildTypeCount() {
			return 3;
		}

		@Override
		public int getGroupType(int groupPosition) {
			// Cycles types by position, e.g. group 5 gives type 2, which createGroup maps to
			// createMenu3.
			return groupPosition % 3;
		}

		@Override
		public int getGroupTypeCount() {
			return 3;
		}
		@Override
		public int getGroupCount() {
			return mAppList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mAppList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// A descriptive string; the child views below do not use it.
			return "The " + childPosition + "'th child in "
					+ groupPosition + "'th group.";
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids equal positions, so they change when a group is removed, which is why
			// hasStableIds reports false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			boolean reUseable = false;
			// A recycled view already carries its ViewHolder tag, so only a new inflation creates
			// one, and reuse is reported as true.
			if (convertView == null) {
				view = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
						R.layout.listgroup_itme, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
				reUseable = true;
			}
			ApplicationInfo item = mAppList.get(groupPosition);
			holder.iv_icon.setImageDrawable(item.loadIcon(NavigationDrawerActivity.NavigationDrawerActivity_Object.getPackageManager()));
			holder.tv_name.setText(item.loadLabel(NavigationDrawerActivity.NavigationDrawerActivity_Object.getPackageManager()));
			return new ContentViewWrapper(view, reUseable);
		}

		@Override
		public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view = null;

			// A new child view is inflated on every call and convertView is never read.
			view = View.inflate(NavigationDrawerActivity.NavigationDrawerActivity_Object,
					R.layout.itemchild_n_log, null);

			ApplicationInfo item = null;

			boolean reUseable = true;

			// One adapter instance is shared by both spinners, so they list the same entries.
			YourObjectSpinnerAdapter userAdapter = new YourObjectSpinnerAdapter(
					NavigationDrawerActivity.NavigationDrawerActivity_Object);

			Item m = new Item();
			Item m1 = new Item();
			Item m2 = new Item();
			Item m3 = new Item();
			Item m4 = new Item();
			m.setHello("test");
			m1.setHello("test2");
			m2.setHello("test3");
			m3.setHello("test4");
			m4.setHello("test5");

			// The fragment-wide mylist is refilled with these five entries on every child view
			// built, so both spinners hold 5 entries.
			mylist.clear();
			mylist.add(m);
			mylist.add(m1);
			mylist.add(m2);
			mylist.add(m3);
			mylist.add(m4);
			userAdapter.addItems(mylist);

			EditText how_much_et = (EditText) view.findViewById(R.id.how_much_et);
			Spinner userSpinner = (Spinner) view.findViewById(R.id.nutrtion_serving_ofsp);
			Spinner userSpinner2 = (Spinner) view.findViewById(R.id.food_time_spinner);

			userSpinner.setAdapter(userAdapter);
			userSpinner2.setAdapter(userAdapter);

			item=(ApplicationInfo)getGroup(groupPosition);

			return new ContentViewWrapper(view, reUseable);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Caches the icon and label views of a group row so recycled rows skip findViewById; the
		 * constructor also tags the view with itself.
		 */
		class ViewHolder {
			ImageView iv_icon;
			TextView tv_name;

			public ViewHolder(View view) {
				iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
				tv_name = (TextView) view.findViewById(R.id.tv_name);
				view.setTag(this);
			}
		}
	}
	public int GetPixelsFromDips(float dips) {
		// Multiplies by density and adds 0.5 before truncation to round, e.g. 50 dips at density
		// 2.625 give 131.25 + 0.5, which becomes 131.
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dips * scale + 0.5f);
	}
}
