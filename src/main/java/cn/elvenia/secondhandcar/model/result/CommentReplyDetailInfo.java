/*
 * Paged reply list: list holds CommentDetailInfo.ItemReply entries and paginginator holds a
 * PageInfo, each read from the JSON key named in its @SerializedName.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentReplyDetailInfo {
    public class PageInfo{

        /**
         * The JSON key items fills total, so getTotal returns that value; it is read separately
         * from list and need not equal list.size().
         */
        @SerializedName("items")
        private int total;
        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    @SerializedName("list")
    private List<CommentDetailInfo.ItemReply> list;
    @SerializedName("paginginator")
    private PageInfo paginginator;

    public PageInfo getPaginginator() {
        return paginginator;
    }

    public void setPaginginator(PageInfo paginginator) {
        this.paginginator = paginginator;
    }

    public List<CommentDetailInfo.ItemReply> getList() {
        return list;
    }

    public void setList(List<CommentDetailInfo.ItemReply> list) {
        this.list = list;
    }
}
