/*
 * Registers five in-app route paths under the group "ck", each mapped to the activity class that
 * opens it. loadInto writes one RouteMeta per path into the map the caller passes in, keyed by
 * that path. The root table in this package points group "ck" at this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.business.zhi20.AnnouncementDetailsActivity;
import com.business.zhi20.Infocollection.activity.InformationCollectionActivity;
import com.business.zhi20.StoreGoodsDetailActivity2;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingDetailsActivity;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingListActivity;

import java.util.Map;

public class ARouter$$Group$$ck implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments are route type, target class, path, group, no declared parameter types (null),
    // priority -1 and an extra value of Integer.MIN_VALUE. The map key must equal the path
    // argument.
    atlas.put("/ck/distribution_mall_notice", RouteMeta.build(RouteType.ACTIVITY, AnnouncementDetailsActivity.class, "/ck/distribution_mall_notice", "ck", null, -1, Integer.MIN_VALUE));
    atlas.put("/ck/gs_complete", RouteMeta.build(RouteType.ACTIVITY, InformationCollectionActivity.class, "/ck/gs_complete", "ck", null, -1, Integer.MIN_VALUE));
    atlas.put("/ck/material_details", RouteMeta.build(RouteType.ACTIVITY, StoreGoodsDetailActivity2.class, "/ck/material_details", "ck", null, -1, Integer.MIN_VALUE));
    atlas.put("/ck/tickets_detail", RouteMeta.build(RouteType.ACTIVITY, EdSignUpTrainingDetailsActivity.class, "/ck/tickets_detail", "ck", null, -1, Integer.MIN_VALUE));
    // A repeated key would replace the earlier entry.
    atlas.put("/ck/tickets_pick", RouteMeta.build(RouteType.ACTIVITY, EdSignUpTrainingListActivity.class, "/ck/tickets_pick", "ck", null, -1, Integer.MIN_VALUE));
  }
}
