/*
 * Holds one page of a server-paged list. It keeps the page's rows in list and the paging figures
 * pageNum, pageSize, total, pages and hasNextPage, each exactly as sent, with plain getters and
 * setters.
 */
package braneto.com.sighome.sigguanjia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list as the server returns it (BaseResponse&lt;PageInfo&lt;X&gt;&gt;).
 */
public class PageInfo<T> implements Serializable {

    private int pageNum;          //当前页
    private int pageSize;         //每页数量
    private int total;            //总条数
    /**
     * pages and hasNextPage are stored as received and are not derived from total and pageSize, so
     * a reply with total 45 and pageSize 20 reads pages 3 only if the server sent 3.
     */
    private int pages;            //总页数
    private boolean hasNextPage;  //是否有下一页
    private List<T> list;         //当前页数据

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
