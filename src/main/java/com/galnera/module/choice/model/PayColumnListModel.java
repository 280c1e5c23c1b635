/*
 * Builds the row list for the paid column screen as an Rx Observable of MultiType Items. The
 * ordered tab makes one request and wraps its result. Any other tab zips a banner request and a
 * column request into one list, so it emits only after both reply. A shared generic helper posts
 * the common params and unwraps each HttpResponse to its data.
 */
package com.galnera.module.choice.model;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BannerItem;
import com.galnera.module.choice.bean.ChoiceAdBanner;
import com.galnera.module.choice.bean.ChoiceOrderTitle;
import com.galnera.module.choice.bean.ChoiceRecommendTitle;
import com.galnera.module.choice.bean.PaidContainer;
import com.galnera.module.choice.bean.PayColumn;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import me.drakeet.multitype.Items;
import rx.Observable;

public class PayColumnListModel {

    /**
     * Any other sort type selects the on-sale branch.
     */
    public static final int SORT_ORDERED = 0;

    /**
     * The rows of the paid column list. Sort type 0: the ordered title and the user's bought columns
     * and articles; any other: the ad banners, the recommend title and the columns on sale.
     */
    public Observable<Items> getPayColumnListData(int sortType) {
        if (sortType == SORT_ORDERED) {
            return this.<PaidContainer>request(NetworkConstants.getMySubscribe(), new JsonConverter<HttpResponse<PaidContainer>>() {
            }).map(container -> {
                Items items = new Items();
                // A null container counts as empty, and so does one whose column and article lists
                // are both empty. For example, 0 columns and 0 articles give a title flagged empty
                // and no container row.
                boolean empty = container == null || (container.getColumnList().isEmpty() && container.getArticleList().isEmpty());
                // The title row is added even when the lists are empty, so this branch always
                // emits at least one row.
                items.add(new ChoiceOrderTitle(empty, true));
                if (!empty) {
                    items.add(container);
                }
                return items;
            });
        }
        // zip waits for both sources. If either one errors, the whole list errors and neither
        // banners nor columns show.
        return Observable.zip(
                this.<List<BannerItem>>request(NetworkConstants.getVipColumnListBanner(), new JsonConverter<HttpResponse<List<BannerItem>>>() {
                }),
                this.<List<PayColumn>>request(NetworkConstants.getVipColumnList(), new JsonConverter<HttpResponse<List<PayColumn>>>() {
                }),
                (banners, columns) -> {
                    Items items = new Items();
                    // Null data from either request is skipped instead of failing the list, so
                    // with no banners the list begins at the recommend title.
                    if (banners != null) {
                        for (BannerItem banner : banners) {
                            items.add(new ChoiceAdBanner(banner));
                        }
                    }
                    // The title sits between the banners and the columns. For example, 2 banners
                    // and 5 columns give 8 rows: the banners, then the title, then the columns.
                    items.add(new ChoiceRecommendTitle(true));
                    if (columns != null) {
                        items.addAll(columns);
                    }
                    return items;
                });
    }

    /**
     * Emits the response's data, or null when the body carries none.
     */
    private <T> Observable<T> request(String url, JsonConverter<HttpResponse<T>> converter) {
        // The type information comes from the caller's converter, since T is erased here. A
        // missing response or body maps to null rather than an error.
        return OkGo.<HttpResponse<T>>post(UrlLoader.load(url))
                .params(RequestParams.buildCommonParams())
                .converter(converter)
                .adapt(new ObservableResponse<>())
                .map((Response<HttpResponse<T>> response) -> response == null || response.body() == null ? null : response.body().data);
    }
}
