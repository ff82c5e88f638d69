package cn.elvenia.secondhandcar.model.result;

import java.util.List;

/**
 * The customer-service chat history, parsed from the whole reply.
 */
public class ChatMessage {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        /**
         * One message. pushby 0 is sent by the user; any other value is from the service.
         */
        public static class ListBean {

            public String content;
            public int pushby;
            public String serviceName;
            public String userheaIcon;
        }
    }
}
