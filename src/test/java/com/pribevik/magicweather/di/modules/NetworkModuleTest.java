/*
 * Checks the weather client built by NetworkModule against a local JDK HttpServer. It verifies the
 * request path and query the client sends, and that snake_case JSON fields land in the model's
 * camelCase fields. The server address goes in through the base-URL system property, whose earlier
 * value is restored afterwards.
 */
package com.pribevik.magicweather.di.modules;

import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class NetworkModuleTest {

    @Test
    public void requestsCarryTheKeyAndSnakeCaseFieldsAreRead() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the OS choose a free port, and a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/", exchange -> {
            // Records the path and raw query of the request, so the assertion sees exactly what
            // was sent.
            query.set(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            byte[] body = "{\"name\":\"X\",\"main\":{\"temp\":1.5,\"temp_min\":-2.25,\"temp_max\":4}}".getBytes(StandardCharsets.UTF_8);
            // The exact length is declared before the body is written, so the response is not
            // chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The old value is saved so the finally block can put back whatever TestTheApp or an
        // earlier test set.
        String before = System.getProperty(NetworkModule.BASE_URL_PROPERTY);
        try {
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/data/2.5/");
            WeatherService service = new NetworkModule().provideWeatherAPI();
            // toBlocking().first() waits on this thread for the single response.
            CurrentWeather weather = service.getCurrentWeatherByCoords(1.5, -2, "imperial", "US").toBlocking().first();
            // The expected string pins the exact form: an '&' straight after '?', -2 printed as
            // -2.0, and the key last.
            assertEquals("/data/2.5/weather?&lat=1.5&lon=-2.0&units=imperial&lang=US&appid=" + NetworkModule.API_KEY, query.get());
            // temp_min and temp_max in the JSON arrive as tempMin and tempMax. A delta of 0 works
            // because -2.25 and 4 are exact in binary.
            assertEquals(-2.25, weather.main.tempMin, 0);
            assertEquals(4, weather.main.tempMax, 0);
        } finally {
            server.stop(0);
            // clearProperty is needed when there was no earlier value, because setProperty rejects
            // a null value.
            if (before == null) {
                System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
            } else {
                System.setProperty(NetworkModule.BASE_URL_PROPERTY, before);
            }
        }
    }
}
